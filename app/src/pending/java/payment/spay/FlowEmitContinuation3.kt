/*
 * Holds the result and label for a suspended collector.emit call; invokeSuspend stores the resumed
 * value and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import app.coroutines.StateMappingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowEmitContinuation3(
  val collector: StateMappingCollector,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    // Sets the sign bit while keeping the label's lower bits.
    this.label = label or Int.MIN_VALUE
    return collector.emit(null, this)
  }
}
