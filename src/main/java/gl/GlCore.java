/*
 * Holds a GL renderer's setup state on top of its drawer. init runs once on the thread that
 * becomes the GL thread. It records the shader config and builds the program for the current input
 * format.
 */
package gl;

import core.OutputSpec;
import gldraw.GlDrawer;
import glutil.GlChecks;
import glutil.InputFormat;

/** A GL renderer's state over its drawing, touched on its GL thread only. */
public class GlCore extends GlDrawer {
    public boolean initialized;
    public Thread glThread;
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public Object shaderConfig;

    /** Sets up once; the calling thread becomes the GL thread. */
    public void init(OutputSpec spec) {
        // Fails when initialized is already true, so a second init is rejected before any state is
        // touched.
        GlChecks.checkInitialized(initialized, false);
        glThread = Thread.currentThread();
        shaderConfig = spec.shaderConfig;
        rebuildProgram(shaderConfig);
        initialized = true;
    }

    public void rebuildProgram(Object shaderConfig) {
        buildProgram(inputFormat, shaderConfig);
    }
}
