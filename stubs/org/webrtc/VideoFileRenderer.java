package org.webrtc;

import java.util.ArrayList;

/**
 * Stand-in for WebRTC's renderer that writes frames to a video file: it keeps the frames taken,
 * in order, instead of writing them.
 */
public class VideoFileRenderer {
    public final ArrayList<VideoFrame> frames = new ArrayList<>();

    /** The step writing one frame, whose pixels are buffer. */
    public static void writeFrame(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        // buffer is ignored, whereas WebRTC writes its pixels.
        renderer.frames.add(frame);
    }
}
