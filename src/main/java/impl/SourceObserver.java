/*
 * Receives each observed source, a stream or a use case, through forwardResult.
 */
package impl;

/** Observes sources: gets each one forwarded to it. */
public interface SourceObserver {
    void forwardResult(ObservedSource source);
}
