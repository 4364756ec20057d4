package gldraw;

import android.graphics.SurfaceTexture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for OpenGL ES/EGL drawing: records each program built, has the input texture's
 * SurfaceTexture, and gives a snapshot's bytes (here its quality and rotation).
 */
public class GlDrawer {
    public final List<Object> programs = new ArrayList<>();
    public final SurfaceTexture texture = new SurfaceTexture(1);

    public void buildProgram(Object inputFormat, Object shaderConfig) {
        programs.add(inputFormat);
    }

    public SurfaceTexture surfaceTexture() {
        return texture;
    }

    public byte[] snapshot(int quality, int rotation) {
        return new byte[] {(byte) quality, (byte) rotation};
    }
}
