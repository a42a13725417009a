/*
 * Chooses how to draw one payment item from an integer kind: kind 0 gives the compact body, and
 * any other value gives the detailed view.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment.viewmodel.BackPressHandler

@Composable
fun ItemContent(
    kind: Int,
    viewModel: BackPressHandler,
    item: PaymentUiState,
    modifier: Modifier
) {
    when (kind) {
        0 -> {
            ItemBody(
                viewModel = viewModel,
                item = item,
                modifier = modifier
            )
        }

        else -> {
            ItemDetails(
                viewModel = viewModel,
                item = item,
                modifier = modifier
            )
        }
    }
}
