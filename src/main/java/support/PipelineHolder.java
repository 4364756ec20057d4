/*
 * A mutable slot, typed Object, that callers set and read for the current pipeline.
 */
package support;

/** Holds the capture pipeline in use. */
public class PipelineHolder {
    public Object pipeline;
}
