/*
 * Draws the given payment selection's content, which is tied to the view model, with 8 dp of space
 * below it.
 */
package app.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment.viewmodel.BackPressHandler
import app.selection.PaymentSelection

@Composable
fun SheetContent(
    content: PaymentSelection,
    viewModel: BackPressHandler
) {
    content.Content(
        viewModel = viewModel,
        modifier = Modifier.padding(bottom = 8.dp),
    )
}
