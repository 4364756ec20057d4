/*
 * Wraps a take-picture request around the untyped holder whose pipeline will take it.
 */
package impl;

/** A take-picture request: holder is the PipelineHolder whose pipeline takes it. */
public class RequestBundle {
    public final Object holder;

    public RequestBundle(Object holder) {
        this.holder = holder;
    }
}
