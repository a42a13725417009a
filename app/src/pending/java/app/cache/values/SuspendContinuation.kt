/*
 * Continuation holding the state label and several nullable slots for a suspending call on owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.values

import androidx.appcompat.widget.D1_2
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Stores the resumed result and re-enters the owner's suspending call.
class SuspendContinuation(val owner: D1_2, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var label: Int = 0
    var service: D1_2? = null
    var flow: FlowValue? = null
    var stateHolder: StateHolder? = null
    var host: D1_2? = null
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks the label as a resumption; the low bits still hold the state
        // number.
        this.label = this.label or Int.MIN_VALUE
        return owner.q(null, this)
    }
}
