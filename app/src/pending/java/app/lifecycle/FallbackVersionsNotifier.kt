/*
 * Runs, as a coroutine body, the handing of a list of found fallback routes to each fallback
 * versions observer of an EventSink. invoke casts its arguments to a scope and a continuation,
 * makes a fresh copy through create bound to that continuation, and runs the copy's body directly
 * with a successful Unit start. The body never suspends, so every observer has been called once
 * invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FallbackVersionsNotifier(
    @JvmField val owner: EventSink,
    @JvmField val routes: List<String>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The new instance shares the same owner and routes list; the list is passed on, not
        // copied.
        return FallbackVersionsNotifier(owner, routes, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as FallbackVersionsNotifier)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Passes the found fallback versions to every fallback versions observer.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed start result is rethrown before any observer is called, and an exception from
        // one observer skips the rest.
        result.throwOnFailure()
        owner.fallbackVersionsObservers.forEach {
            it.onFallbackVersionsFound(routes)
        }
        return Unit
    }
}
