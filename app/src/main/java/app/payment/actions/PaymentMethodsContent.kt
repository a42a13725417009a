/*
 * Draws the payment method section of a lazy list item: a label, one selectable row per tab name
 * and, when the state's payment type is BANK_CARD, a bordered card entry widget. A tap on a row
 * sends PaymentTypeSelected to the view model, and the state read on the next recomposition
 * decides which row is selected and whether the card widget shows.
 */
package app.payment.actions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.nordator.app.R

/**
 * Reading state.value here subscribes this composable to the state, so each new TopUpState redraws
 * the whole section.
 */
@Composable
fun LazyItemScope.PaymentMethodsContent(
    state: State<TopUpState>,
    tabs: List<String>,
    viewModel: TopUpViewModel
) {
    // Nothing is drawn while loading, including the card widget.
    if (!state.value.isLoading) {
        Text(
            text = stringResource(R.string.payment_method_label),
            modifier = Modifier.padding(vertical = 8.dp),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Elvis binds tighter than ||, so enabled is index != 0 || (isGooglePayValid ?: false):
        // the first tab is enabled only when isGooglePayValid is true, with null counting as
        // false, and every other tab is always enabled. For example, with two tabs and a null
        // flag, tab 0 is disabled and tab 1 is enabled.
        Column(modifier = Modifier.fillMaxWidth()) {
            // The tab position is the index sent in UpdatePaymentMethod and compared with
            // paymentTypeIndex, so the order of the tabs matters.
            tabs.forEachIndexed { index, paymentType ->
                PaymentComposables.SelectableOption(
                    text = paymentType,
                    enabled = index != 0 || state.value.isGooglePayValid ?: false,
                    selected = state.value.paymentTypeIndex == index,
                    onClick = {
                        viewModel.onEvent(PaymentTypeSelected(index))
                    }
                )
            }
        }

        // The card heading and widget follow paymentType rather than paymentTypeIndex, so they
        // show whatever type the view model sets after a tab event.
        if (state.value.paymentType == PaymentType.BANK_CARD) {
            Text(
                text = stringResource(R.string.enter_your_bank_card),
                modifier = Modifier.padding(vertical = 8.dp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Only the width and brush of this stroke are used; the 8dp rounded shape is passed to
            // border below.
            val borderStroke = BorderStroke(
                width = 1.dp,
                color = colorResource(R.color.gray)
            )

            // Leaving BANK_CARD removes the widget. Coming back runs the factory again, and the
            // view model receives a new widget.
            AndroidView(
                factory = CardWidgetFactory(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = borderStroke.width,
                        brush = borderStroke.brush,
                        shape = RoundedCornerShape(8.dp)
                    ),
                update = CardInputListener
            )
        }
    }
}
