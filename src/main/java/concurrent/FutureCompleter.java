package concurrent;

/**
 * The completer under the name the render tasks use.
 */
public class FutureCompleter extends deferral.FutureCompleter {
}
