/*
 * Immutable snapshot of the top-up screen, which TopUpViewModel rebuilds with copy on each change
 * and exposes through its state flow. It holds the card widget, the payment variants with the
 * selected index and type, the chosen plan, currency and Google Pay flags, any applied discount or
 * its error, and a loading flag.
 */
package app.payment.actions

import com.stripe.android.view.CardMultilineWidget
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.presentation.ondemand.data.PlanVariant

data class TopUpState(
    val cardWidget: CardMultilineWidget?,
    val paymentVariants: List<Any>,
    val paymentTypeIndex: Int,
    val paymentType: PaymentType,
    val currentPlan: PlanVariant?,
    val isCurrencyRub: Boolean,
    val isGooglePayValid: Boolean?,
    val discount: DiscountResponse?,
    val discountError: String?,
    val isLoading: Boolean,
) {
    override fun toString(): String {
        return "PaymentState(cardWidget=$cardWidget, paymentVariants=$paymentVariants, paymentTypeIndex=$paymentTypeIndex, paymentType=$paymentType, currentPlan=$currentPlan, isCurrencyRub=$isCurrencyRub, isGooglePayValid=$isGooglePayValid, discount=$discount, discountError=$discountError, isLoading=$isLoading)"
    }
}
