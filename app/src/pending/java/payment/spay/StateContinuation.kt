/*
 * Carries the resumed result and label for PayAuthRepository.fetchState. invokeSuspend stores the
 * value and calls fetchState again with null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation(
  val source: PayAuthRepository,
  continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

  var delegate: PayAuthRepository? = null
  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    // Keeps the lower bits and sets the sign bit.
    this.label = this.label or Int.MIN_VALUE
    return source.fetchState(null, this)
  }
}
