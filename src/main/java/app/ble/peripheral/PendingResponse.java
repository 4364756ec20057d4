/*
 * Holds a named response handler together with a flag saying whether a reply must be sent.
 */
package app.ble.peripheral;

import kotlin.jvm.functions.Function1;

public final class PendingResponse {

  public final String name;
  public final Function1 handler;
  public final boolean responseNeeded;

  public PendingResponse(String str, boolean z, Function1 handler) {
    this.name = str;
    this.responseNeeded = z;
    this.handler = handler;
  }
}
