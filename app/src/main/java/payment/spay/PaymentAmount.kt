/*
 * Displayable amount with its Long value, plus optional old amount and styled details.
 */
package payment.spay

import android.text.SpannableString

data class PaymentAmount(
    val amount: LocalizedText,
    val longAmount: Long,
    val oldAmount: LocalizedText? = null,
    val details: SpannableString? = null
)
