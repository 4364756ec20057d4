package androidx.camera.video.internal.compat.quirk;

/** Stand-in for the camera library's device quirk: codecs that need a data space given. */
public class MediaCodecDefaultDataSpaceQuirk {
}
