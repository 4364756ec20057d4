package glvideo;

import gl.RenderEngine;

/** The GL renderer of the video path. */
public class VideoRenderEngine extends RenderEngine {
}
