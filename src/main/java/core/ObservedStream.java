package core;

import impl.ObservedSource;

/** A stream, as a source an observer is told about. */
public class ObservedStream extends ObservedSource {
}
