/*
 * Passes one PaymentMethod2 row, with its flags and four callbacks, to ItemRow.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.payment2.PaymentMethod2

@Composable
fun ItemRowContent(
    item: PaymentMethod2,
    weight: Float,
    enabled: Boolean,
    selected: Boolean,
    expanded: Boolean,
    onClick: () -> Unit,
    onLeft: (PaymentMethod2) -> Unit,
    onRight: (PaymentMethod2) -> Unit,
    onChange: (PaymentMethod2) -> Unit,
    modifier: Modifier
) {
    // ItemRow's parameter names differ from this function's. The pairing below decides what each
    // value becomes; for example, weight is received as isSelected and onClick as ratingAux.
    ItemRow(
        item = item,
        isSelected = weight,
        compact = enabled,
        theme = selected,
        showRating = expanded,
        ratingAux = onClick,
        subtitle = onLeft,
        itemAux = onRight,
        leadingAux = onChange,
        modifier = modifier
    )
}
