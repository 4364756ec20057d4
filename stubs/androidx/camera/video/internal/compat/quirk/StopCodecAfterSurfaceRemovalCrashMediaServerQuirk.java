package androidx.camera.video.internal.compat.quirk;

/** Stand-in for the camera library's device quirk: flushing a surface-fed codec crashes. */
public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
