package usecase;

import impl.ObservedSource;

/** A use case, as a source an observer is told about. */
public class ObservedUseCase extends ObservedSource {
}
