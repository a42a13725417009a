package payment.spay

import androidx.annotation.StringRes

/** Text from a string resource, formatted with args (PaymentHelpers turns it into a string with a Context). */
data class ResourceText(
    @StringRes val resId: Int,
    val args: List<Any?>,
) : LocalizedText
