/*
 * Tracks one mutable slot for the capture job currently being processed.
 */
package holders;

import processing.CaptureJob;

/**
 * Holds the capture job in progress, or null when none is.
 */
public final class RequestHolder {
    public CaptureJob current;
}
