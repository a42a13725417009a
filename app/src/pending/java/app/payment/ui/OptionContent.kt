/*
 * Draws a checkable option in a row or column layout chosen by an integer kind, and forwards a
 * labelled SelectableOption.
 */
package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.SelectableOption

@Composable
fun OptionContent(
    kind: Int,
    weight: Float,
    enabled: Boolean,
    checked: Boolean,
    callback: (Boolean) -> Unit,
    modifier: Modifier
) {
    // Only kinds 0 and 1 draw anything; any other kind leaves this slot empty.
    when (kind) {
        0 -> {
            OptionRow(
                weight = weight,
                enabled = enabled,
                checked = checked,
                callback = callback,
                modifier = modifier
            )
        }

        1 -> {
            OptionColumn(
                weight = weight,
                enabled = enabled,
                checked = checked,
                callback = callback,
                modifier = modifier
            )
        }
    }
}

/**
 * Passes the label, flags, weight and click handler to SelectableOption unchanged.
 */
@Composable
fun SelectableOptionContent(
    label: String,
    enabled: Boolean,
    checked: Boolean,
    weight: Float,
    onClick: () -> Unit
) {
    SelectableOption(
        label = label,
        enabled = enabled,
        checked = checked,
        weight = weight,
        onClick = onClick
    )
}
