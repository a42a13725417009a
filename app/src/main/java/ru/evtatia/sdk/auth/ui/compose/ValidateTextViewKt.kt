/*
 * Shows a check icon followed by a line of text, both tinted by isValid to mark one validation
 * rule as met or not met.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
internal fun ValidateTextView(text: String, isValid: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier.semantics(mergeDescendants = false) {
            // An unmet rule marks the row as disabled for accessibility services, so they can
            // report a state that is otherwise shown only by color.
            if (!isValid)
                disabled()
        }, verticalAlignment = Alignment.CenterVertically
    ) {
        // The same icon is drawn in both states; only its tint changes, symbolDefault when valid
        // and secondary otherwise.
        val icon = painterResource(id = R.drawable.ic_apply_m)
        Icon(
            painter = icon, contentDescription = null,
            tint = if (isValid) YooTheme.colors.theme.icon.symbolDefault else YooTheme.colors.type.secondary
        )

        // Start padding separates the text from the icon, and the text color follows the same
        // isValid switch.
        Text(
            modifier = Modifier.padding(start = YooTheme.dimens.spaceXS),
            text = text, style = YooTheme.typography.body,
            color = if (isValid) YooTheme.colors.type.primary else YooTheme.colors.type.secondary
        )
    }
}
