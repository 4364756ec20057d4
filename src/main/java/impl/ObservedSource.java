package impl;

/** Something a SourceObserver is told about: a stream or a use case. */
public class ObservedSource {
}
