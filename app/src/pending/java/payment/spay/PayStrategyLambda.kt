/*
 * Derives UI values from pairs of inputs: a helper wrapping text for certain payment states, a
 * five-character code check, a map lookup, the pay-button text for a strategy, and a step title
 * with a fallback.
 */
package payment.spay

import spay.sdk.domain.model.PayStrategy
import ru.evtatia.sdk.kassa.payments.R

// Combines two values into one; kind selects which of the five transforms is applied.
class PayStrategyLambda(private val kind: Int) {

    suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val text = first as String?
            val status = (second as PaymentState).status
            // Returns PaymentHelpers.of(text) while processing or pending, or once completed,
            // failed or cancelled; any other status gives null.
            when {
                status is StepStatus && (status.step is ProcessingStep || status.step is PendingStep) ->
                    PaymentHelpers.of(text)
                status is CompletedStatus || status is FailedStatus || status is CancelledStatus ->
                    PaymentHelpers.of(text)
                else -> null
            }
        }
        1 -> {
            val code = first as String?
            val text = second as UiText?
            code != null && code.length == 5 &&
                (text == null || text == ResourceText(R.string.spay_empty_string, emptyList()))
        }
        2 -> {
            val map = first as Map<*, *>?
            val key = second as String?
            if (key != null && map != null) map[key] as String? else null
        }
        3 -> {
            var text = first as UiText?
            if ((second as PayStrategy?) is PayStrategy.PayWithPaymentAccount) {
                text = ResourceText(R.string.spay_empty_string, emptyList())
            } else if (text == null) {
                text = ResourceText(R.string.spay_pay_text, emptyList())
            }
            text
        }
        else -> {
            val fallback = first as PaymentStep?
            val primary = second as PaymentStep?
            primary?.title() ?: fallback!!.title()
        }
    }
}
