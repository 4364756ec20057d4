package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** The coroutine calls of the task runner, for its Java code. */
object ScopeSupport {
    /** Cancels the scope's job and with it every coroutine running in the scope. */
    @JvmStatic
    fun cancel(scope: CoroutineScope) = scope.cancel()

    /** Runs block as a coroutine and blocks the calling thread until it has finished. */
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
