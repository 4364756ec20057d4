/*
 * A mutable holder of an optional node; each node wraps a fixed processor object.
 */
package effect;

/** A capture pipeline; node is null until set up. */
public class EffectPipeline {
    public Node node;

    public static class Node {
        public final Object processor;

        public Node(Object processor) {
            this.processor = processor;
        }
    }
}
