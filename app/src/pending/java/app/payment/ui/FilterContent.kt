/*
 * Gives a stable composable entry point that passes a payment option, its layout flags and its
 * three callbacks unchanged to FilterBody.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.PaymentMethodKind
import app.params.PaymentMethodParams
import app.payment2.PaymentOption

@Composable
fun FilterContent(
    state: PaymentOption,
    weight: Float,
    enabled: Boolean,
    selected: Boolean,
    expanded: Boolean,
    visible: Boolean,
    checked: Boolean,
    onClick: (PaymentMethodKind) -> Unit,
    onLeft: (PaymentMethodKind) -> Unit,
    onRight: (PaymentMethodParams) -> Unit,
    modifier: Modifier
) {
    FilterBody(
        state = state,
        weight = weight,
        enabled = enabled,
        selected = selected,
        expanded = expanded,
        visible = visible,
        checked = checked,
        onClick = onClick,
        onLeft = onLeft,
        onRight = onRight,
        modifier = modifier
    )
}
