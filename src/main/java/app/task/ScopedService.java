package app.task;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * A service whose coroutines run in its own scope. TaskRunner 0 cancels the scope when the
 * service goes away, which cancels every coroutine still running in it.
 */
public class ScopedService {
    // A supervisor job, so one failing child does not cancel the others before the owner does.
    public final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
}
