package app.task;

/**
 * A component owning a coroutine scope, as ScopedService does; TaskRunner 1 cancels it.
 */
public class ScopedComponent extends ScopedService {
}
