/*
 * Wraps a CompletableDeferred so it can be used as a Deferred whose awaited value comes from a
 * MutableStateFlow rather than from the deferred's own result. Every Job and CoroutineContext
 * member forwards unchanged to delegate, so cancellation, completion flags, children and
 * completion handlers all reflect the delegate. Only await reads stateFlow. Nothing in this class
 * links the two, so whoever holds them must both set the flow's value and complete or cancel the
 * delegate.
 */
package app.deferred

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class DeferredDelegate(
    val delegate: CompletableDeferred<Any?>,
    val stateFlow: MutableStateFlow<Any?>,
) : Deferred<Any?> {

    /**
     * Suspends until stateFlow holds a non-null value and returns the first one seen, so null
     * counts as not yet available and await never returns null. For example, if the flow holds
     * null and is later set to 42, await resumes with 42. The wait depends only on the flow, not
     * on the delegate's completion or cancellation.
     */
    override suspend fun await(): Any? {
        return stateFlow.filterNotNull().first()
    }

    /**
     * Both cancel overloads go only to the delegate and leave stateFlow's value as it is.
     */
    override fun cancel() { delegate.cancel() }

    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R {
      return delegate.fold(initial, operation)
    }

    override  fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
      return delegate.get(key)
    }

    override fun getCancellationException(): CancellationException {
        return delegate.getCancellationException()
    }

    override val children: Sequence<Job>
        get() = delegate.children

    /**
     * getCompleted and onAwait give the delegate's own result, which is not read from the flow
     * that await uses.
     */
    override fun getCompleted(): Any? {
        return delegate.getCompleted()
    }

    override fun getCompletionExceptionOrNull(): Throwable? {
        return delegate.getCompletionExceptionOrNull()
    }

    override val key: CoroutineContext.Key<*>
        get() = delegate.key
    override val onAwait: SelectClause1<Any?>
        get() = delegate.onAwait
    override val onJoin: SelectClause0
        get() = delegate.onJoin
    override val parent: Job?
        get() = delegate.parent

    override fun invokeOnCompletion(handler: CompletionHandler): DisposableHandle {
        return delegate.invokeOnCompletion(handler)
    }

    override val isActive: Boolean
        get() = delegate.isActive
    override val isCancelled: Boolean
        get() = delegate.isCancelled
    override val isCompleted: Boolean
        get() = delegate.isCompleted
    override suspend fun join() {
        delegate.join()
    }

    override  fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
       return delegate.minusKey(key)
    }


    override  fun plus(context: CoroutineContext): CoroutineContext {
        return delegate.plus(context)
    }

    override  fun start(): Boolean {
        return delegate.start()
    }

    override  fun attachChild(child: ChildJob): ChildHandle {
        return delegate.attachChild(child)
    }

    override  fun cancel(cause: CancellationException?) {

        delegate.cancel(cause)

    }

    override  fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionHandler,
    ): DisposableHandle {
        return delegate.invokeOnCompletion(onCancelling,invokeImmediately,handler)
    }

    override fun plus(other: Job): Job {
        return delegate.plus(other)
    }

    override fun cancel(cause: Throwable?): Boolean {
        return delegate.cancel(cause)
    }

}
