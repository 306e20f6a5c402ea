@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block at once on the calling thread. The thread-context value taken before the call is
 * restored in finally, even when the block throws.
 */
internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            result = (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw fails the completion, and the return keeps it from being resumed a second time
        // below.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A result equal to COROUTINE_SUSPENDED is not delivered here; the completion is left alone.
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    var result: Any? = null
    try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            result = (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * The block runs with this as its continuation. A throw is wrapped in CompletedExceptionally and
 * passed to makeCompletingOnce like a normal result. Returns COROUTINE_SUSPENDED when the block
 * returns it or makeCompletingOnce yields COMPLETING_WAITING_CHILDREN. For CompletedExceptionally,
 * rethrows its cause, recovered only when RECOVER_STACK_TRACES and uCont is a CoroutineStackFrame.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else when (val state = makeCompletingOnce(result)) {
        COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        is CompletedExceptionally -> RECOVER_STACK_TRACES.let { recover ->
            throw if (recover && uCont is CoroutineStackFrame) recoverStackTrace(state.cause, uCont) else state.cause
        }
        else -> state.unboxState()
    }
}
