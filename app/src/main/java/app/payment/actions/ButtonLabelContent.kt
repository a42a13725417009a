/*
 * Chooses what the pay button's row shows from the top-up state: a text label when the payment
 * type is BANK_CARD, otherwise the gpay_logo drawable in its own colours.
 */
package app.payment.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.nordator.app.R

@Composable
fun RowScope.ButtonLabelContent(
    state: State<TopUpState>,
    fallbackText: String
) {
    if (state.value.paymentType == PaymentType.BANK_CARD) {
        val discount = state.value.discount
        val planVariant = state.value.currentPlan

        // A missing discount or plan does not count as a zero price
        val hasValidDiscount = discount?.price != 0.0

        val hasPrice = planVariant?.price != 0.0

        // The plain text is used when either price is exactly 0.0; e.g. discount 0.0 with plan 5.0
        // gives fallbackText, while two non-zero prices wrap fallbackText in pay_for_plan_v1.
        val text = if (!hasValidDiscount || !hasPrice) {
            fallbackText
        } else {
            stringResource(R.string.pay_for_plan_v1, fallbackText)
        }

        Text(text = text, fontSize = 15.sp)
    } else {
        Icon(
            painter = painterResource(R.drawable.gpay_logo),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
