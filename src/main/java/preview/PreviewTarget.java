/*
 * Collects a preview's two output specs and the renderer that draws into them.
 */
package preview;

import core.OutputSpec;
import gl.RenderEngine;

/** A preview's outputs, drawn by renderer; with neither output it needs no surface. */
public class PreviewTarget {
    public OutputSpec firstOutput;
    public OutputSpec secondOutput;
    public RenderEngine renderer;
}
