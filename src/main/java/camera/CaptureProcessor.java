/*
 * Holds a final reference to the RequestHolder that carries the request currently being processed.
 */
package camera;

import holders.RequestHolder;

/**
 * Processes captures; output holds the request being processed.
 */
public final class CaptureProcessor {
    public final RequestHolder output;

    public CaptureProcessor(RequestHolder output) {
        this.output = output;
    }
}
