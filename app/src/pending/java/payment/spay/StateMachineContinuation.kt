/*
 * Continuation that saves the resumed result, sets the high bit of label while keeping its low
 * bits, and calls fetch again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    private val wrapper: ResultFetcher,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var label = 0
    /* synthetic */
    var result: Any? = null
    override fun invokeSuspend(arg: Result<Any?>): Any? {
        result = arg
        label = label or Int.MIN_VALUE
        return wrapper.fetch(null, null, null, this)
    }
}
