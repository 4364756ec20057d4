package app.ble.peripheral;

/**
 * Holds a named handler together with whether a reply is expected for it.
 */
public final class PendingResponse {

  public final String name;
  public final T4.l_2 handler;
  public final boolean responseNeeded;

  public PendingResponse(String str, boolean z, T4.l_2 handler) {
    this.name = str;
    this.responseNeeded = z;
    this.handler = handler;
  }
}
