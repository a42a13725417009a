/*
 * Supplies button row content for an index. Index 0 shows the Google Pay text, styled as a button
 * and tinted with the ambient content alpha. Any other index, negative ones included, shows the
 * default details button text.
 */
package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.TextKind
import app.theme.textStyle

private val ButtonContent2 = { index: Int ->
    val content: @Composable RowScope.() -> Unit = {
        when (index) {
            0 -> {
                // The colour keeps its hue but takes its alpha from LocalContentAlpha at the point
                // of composition.
                Text(
                    text = stringResource(R.string.button_pay_with_google),
                    color = MaterialTheme.colors.c().copy(alpha = LocalContentAlpha.current),
                    style = textStyle(TextKind.Button),
                )
            }

            else -> {
                Text(stringResource(R.string.details_default_button))
            }
        }
    }
    content
}
