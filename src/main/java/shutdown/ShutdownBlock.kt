/*
 * Is a suspend block over a CoroutineScope, so it can be handed to a coroutine builder as it is.
 * invoke returns once cancelAndJoin sees target's job complete, and at once when the job had
 * already completed.
 */
package shutdown

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

/**
 * The coroutine block that shuts target down: it cancels the target's job and suspends until the
 * job has finished, so runBlocking returns only once the target's work has ended. completion is
 * the continuation slot of a coroutine block; callers pass null, as runBlocking starts the block.
 */
class ShutdownBlock(private val target: ShutdownTarget, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        target.job.cancelAndJoin()
    }
}
