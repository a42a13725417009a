/*
 * Holds the resumption state for requestListOfCards on a ConfirmOtpService. invokeSuspend records
 * the resumed result, marks the label, and calls requestListOfCards again with a null body and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package payment.spay

import kotlin.coroutines.jvm.internal.ContinuationImpl
import spay.sdk.domain.model.request.ListOfCardsRequestBody

class ListOfCardsContinuation(
  val source: ConfirmOtpService,
  continuation: ContinuationImpl
) : ContinuationImpl(continuation) {

  var delegate: ConfirmOtpService? = null
  var requestBody: ListOfCardsRequestBody? = null

  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  public override fun invokeSuspend(value: Result<Any?>): Any? {
    this.result = value
    // Sets the sign bit and keeps the lower label bits.
    this.label = this.label or Int.MIN_VALUE
    return source.requestListOfCards(null, this)
  }
}
