/*
 * Builds AnimatedContent content for a pay button from a card brand, a label, a click handler and
 * a label-visibility flag. The animated Boolean picks either the completion view or the button
 * label, and both sit in a full-width box with 8 dp horizontal padding.
 */
package app.payment.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

private val AnimatedContentLambda = { brand: CardBrand, label: String, onClick: () -> Unit, labelVisible: Boolean ->
    val content: @Composable AnimatedContentScope.(Boolean) -> Unit = { visible ->
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // visible is the animated target state, not labelVisible; true shows the completion
            // content wired to onClick.
            if (visible) {
                CompletionContent(onClick)
            } else {
                // A CustomLabel brand shows the caller's label. Any other brand shows a fixed
                // string resource and ignores label. The second argument is true exactly when the
                // brand is not a CustomLabel.
                val textResId = if (brand is CustomLabel) label else stringResource(2132019367)
                val contentDescription = !(brand is CustomLabel)
                PayButtonLabel(textResId, contentDescription, labelVisible)
            }
        }
    }
    content
}
