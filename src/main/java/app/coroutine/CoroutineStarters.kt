/*
 * Starts coroutines through the context's interceptor in cancellable mode: each starter takes or
 * builds a continuation, wraps it with intercepted(), and resumes it with Unit so the body begins
 * when the interceptor runs it. If starting throws, the shared helper delivers the failure to the
 * completion and then rethrows it to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// Fails the completion with the error and then rethrows it to the caller.
internal fun resumeWithExceptionSafe(continuation: Continuation<*>, e: Throwable) {
    continuation.resumeWith(Result.failure(e))
    throw e
}

internal fun startCoroutineCancellable(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        val startedBlock = continuation.intercepted()
        startedBlock.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithExceptionSafe(completion, e)
    }
}

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(
            Result.success(
                Unit
            )
        )
    } catch (e: Throwable) {
        resumeWithExceptionSafe(completion, e)
    }
}

/**
 * onCancellation is handed unchanged to resumeCancellableWith and is null by default; the other
 * two starters pass none.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(
                receiver,
                completion
            ).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithExceptionSafe(completion, e)
    }
}
