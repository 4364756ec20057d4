/*
 * An immutable pair of a request id and its data, which may be any object.
 */
package base;

/**
 * A request as the capture and state callbacks report it: its id and data.
 */
public final class RequestItem {
    public final long id;
    public final Object data;

    public RequestItem(long id, Object data) {
        this.id = id;
        this.data = data;
    }
}
