/*
 * Is a coroutine dispatcher that posts work to an Android Handler, so coroutines resume on that
 * handler's looper thread. A delay uses postDelayed, and cancelling the coroutine removes the
 * pending resume.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Dispatches coroutines onto [handler]; with [invokeImmediately] a coroutine already on the
 * handler's looper runs at once.
 */
class HandlerContext(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean,
) : BaseDispatcher() {
    /**
     * Returns itself when already immediate, otherwise a new instance on the same handler, so each
     * read then makes a new object.
     */
    override val immediate: HandlerContext
        get() = if (invokeImmediately) this else HandlerContext(handler, name, true)

    /**
     * With invokeImmediately false this is always true, so every resume is posted.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
