/*
 * Composable lambda that renders either a DropDownOption or a ButtonLabel from the same stored
 * fields. The secondary constructor used decides the mode: the one taking a nullable Int value
 * sets mode 0, and the one taking a TextStyle sets mode 1. invoke then casts value back to that
 * type.
 */
package app.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.controls.ButtonLabel

internal class DualModeLambda(private val mode: Int, val text: String, val color: Long, val checked: Boolean, val enabled: Boolean, val readOnly: Boolean, val value: Any?) : @Composable () -> Unit {
    constructor(
        value: Int?,
        checked: Boolean,
        text: String,
        color: Long,
        enabled: Boolean,
        readOnly: Boolean,
    ) : this(mode = 0, text = text, color = color, checked = checked, enabled = enabled, readOnly = readOnly, value = value)

    constructor(
        text: String,
        color: Long,
        value: TextStyle,
        checked: Boolean,
        enabled: Boolean,
        readOnly: Boolean,
    ) : this(mode = 1, text = text, color = color, checked = checked, enabled = enabled, readOnly = readOnly, value = value)

    @Composable
    override fun invoke() =
        when (mode) {
            // Each target takes the fields in its own order: value comes first here but third for
            // ButtonLabel.
            0 -> DropDownOption(value as Int?, checked, text, color, enabled, readOnly)
            else -> ButtonLabel(text, color, value as TextStyle, checked, enabled, readOnly)
        }
}
