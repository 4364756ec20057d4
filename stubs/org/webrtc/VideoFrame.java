package org.webrtc;

/**
 * Stand-in for a WebRTC video frame; I420Buffer is its pixels in I420 layout (none held here).
 */
public class VideoFrame {
    /**
     * An interface in WebRTC.
     */
    public static class I420Buffer {
    }
}
