/*
 * Continuation for ConfigService.fetchCount. Each resumption saves the incoming result, ORs
 * Integer.MIN_VALUE into stateLabel, and calls fetchCount again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchCountContinuation(
    val owner2: ConfigService,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    var owner: ConfigService? = null
    var result: Any? = null
    var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? = run {
        this.result = result
        stateLabel = stateLabel or Integer.MIN_VALUE
        owner2.fetchCount(this)
    }
}
