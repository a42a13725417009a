/*
 * Passes the weight, enabled flag, click handler and modifier to WeightedButton unchanged.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun WeightedButtonContent(
    weight: Float,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    WeightedButton(
        modifier = modifier,
        weight = weight,
        enabled = enabled,
        onClick = onClick
    )
}
