/*
 * Runs, as a coroutine body, one notification that a given version can be returned to, sent to
 * each fallback versions observer of an EventSink. invoke casts its two arguments to a scope and a
 * continuation, builds a fresh copy through create bound to that continuation, and runs the copy's
 * body at once with a successful Unit start. The body never suspends and ends with Unit, so the
 * whole notification finishes within the invoke call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lifecycle

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class CanReturnToLatestNotifier(
    @JvmField val owner: EventSink,
    @JvmField val version: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy keeps the same owner and version, so only the continuation differs from this
        // instance.
        return CanReturnToLatestNotifier(owner, version, completion as Continuation<Any?>)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as CanReturnToLatestNotifier)
            .invokeSuspend(Result.success(Unit))
    }

    /**
     * Tells every fallback versions observer that the given version can be returned to.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed start result is rethrown here, so no observer is told in that case, and an
        // observer that throws stops the ones after it.
        result.throwOnFailure()
        owner.fallbackVersionsObservers.forEach {
            it.onCanReturnToLatest(version)
        }
        return Unit
    }
}
