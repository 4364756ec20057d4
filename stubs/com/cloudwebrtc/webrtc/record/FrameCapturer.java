package com.cloudwebrtc.webrtc.record;

/**
 * Stand-in for the WebRTC plug-in's frame capturer, which saves one frame of a video track. detach
 * is its step ending a capture: it comes off the track. The stand-in notes that it did.
 */
public class FrameCapturer {
    public boolean detached;

    public static void detach(FrameCapturer capturer) {
        capturer.detached = true;
    }
}
