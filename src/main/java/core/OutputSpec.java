/*
 * An immutable holder for one shader config object, kept opaque as Object.
 */
package core;

/** What a GL renderer is set up with: the shader config of its program. */
public class OutputSpec {
    public final Object shaderConfig;

    public OutputSpec(Object shaderConfig) {
        this.shaderConfig = shaderConfig;
    }
}
