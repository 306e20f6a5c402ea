/*
 * Exercises coroutine start helpers with a hand-made completion continuation that records each
 * outcome in results. It stores a failure's exception and any other value as is. An Executor that
 * only queues runnables, turned into a dispatcher with ExecutorsKt.from, shows whether a start
 * runs inline or goes through the dispatcher.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.junit.Test;

public class CoroutineStartersTest {
    private final List<Object> results = new ArrayList<>();
    private final List<Runnable> queued = new ArrayList<>();

    private Continuation<Object> completion(CoroutineContext context) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                // Seen from Java, the resumed value is either the plain result or a
                // Result.Failure. Storing the exception itself lets tests compare it with
                // assertSame.
                results.add(result instanceof Result.Failure ? ((Result.Failure) result).exception : result);
            }
        };
    }

    /**
     * Block that returns the running thread's name without suspending, so the recorded result
     * shows where it ran.
     */
    private final Function1<Continuation<? super Object>, Object> threadName = c -> Thread.currentThread().getName();

    @Test
    public void undispatchedRunsAtOnceOnTheCallingThread() {
        // The block runs before the call returns, on the test thread.
        UndispatchedCoroutineKt.startCoroutineUndispatched(threadName, completion(EmptyCoroutineContext.INSTANCE));
        assertEquals(List.of(Thread.currentThread().getName()), results);
        IllegalStateException failure = new IllegalStateException("boom");
        // An exception thrown in the block reaches the completion instead of the caller.
        UndispatchedCoroutineKt.startCoroutineUndispatched((Function1<Continuation<? super Object>, Object>) c -> {
            throw failure;
        }, completion(EmptyCoroutineContext.INSTANCE));
        assertSame(failure, results.get(1));
    }

    @Test
    public void cancellableStartsThroughTheDispatcher() {
        // queued::add keeps the dispatched runnable without running it.
        Executor executor = queued::add;
        CoroutineStartersKt.startCoroutineCancellable(threadName, completion(ExecutorsKt.from(executor)));
        assertTrue(results.isEmpty());
        assertEquals(1, queued.size());
        // Running the queued task by hand completes the coroutine, on this thread.
        queued.get(0).run();
        assertEquals(List.of(Thread.currentThread().getName()), results);
    }

    @Test
    public void failureWhileStartingFailsTheCompletionAndIsRethrown() {
        IllegalStateException failure = new IllegalStateException("no dispatch");
        Executor executor = r -> {
            throw failure;
        };
        // When dispatching throws, the exception is passed to the completion and also rethrown to
        // the caller.
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> CoroutineStartersKt.startCoroutineCancellable(threadName, completion(ExecutorsKt.from(executor)))));
        assertEquals(List.of(failure), results);
    }

    @Test
    public void undispatchedResultGivesTheValueOrRethrows() {
        ScopeCoroutine<Object> scope = new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, completion(EmptyCoroutineContext.INSTANCE));
        // The block's return value is returned directly: "r" + "!" gives "r!".
        assertEquals("r!", UndispatchedCoroutineKt.undispatchedResult(scope, "r", (r, c) -> r + "!"));
        IllegalStateException failure = new IllegalStateException("inner");
        ScopeCoroutine<Object> failing = new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, completion(EmptyCoroutineContext.INSTANCE));
        // An exception from the block is rethrown to the caller of undispatchedResult.
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> UndispatchedCoroutineKt.undispatchedResult(failing, "r", (r, c) -> {
                    throw failure;
                })));
    }
}
