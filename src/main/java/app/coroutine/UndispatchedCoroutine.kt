package app.coroutine

import cd.b0_2
import cd.e0_2

import gc.a_2

import hc.c_2
import hc.f_2

import kotlin.coroutines.Continuation

import kotlinx.coroutines.internal.ThreadContextKt

import xc.e1_2
import xc.t_2

/**
 * Runs the block at once on the calling thread. The thread-context value taken before the call is
 * restored in finally, even when the block throws.
 */
internal fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    val actualCompletion = f_2.a(completion)
    var result: Any? = null
    try {
        val context = completion.context
        val oldValue = ThreadContextKt.c(context, null)
        try {
            result = (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            ThreadContextKt.a(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw fails the completion, and the return keeps it from being resumed a second time
        // below.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A result equal to a_2.d() is not delivered here; the completion is left alone.
    if (result !== a_2.d()) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = f_2.a(completion)
    var result: Any? = null
    try {
        val context = completion.context
        val oldValue = ThreadContextKt.c(context, null)
        try {
            result = (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            ThreadContextKt.a(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (result !== a_2.d()) {
        actualCompletion.resumeWith(Result.success(result as T))
    }
}

/**
 * The block runs with this as its continuation. A throw is wrapped in t_2 and passed to b0 like a
 * normal result. Returns a_2.d() when the block returns it or b0 yields e1_2.b. For t_2, rethrows
 * its error, wrapped by e0_2.a only when recover is true and d is a c_2.
 */
internal fun <T, R> b0_2<T>.undispatchedResult(
    receiver: R,
    block: suspend (R) -> T
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        t_2(e)
    }
    return if (result === a_2.d()) a_2.d()
    else when (val state = b0(result)) {
        e1_2.b -> a_2.d()
        is t_2 -> xc.b0_2.d().let { recover ->
            throw if (recover && d is c_2) e0_2.a(state.a, d as c_2) else state.a
        }
        else -> e1_2.h(state)
    }
}
