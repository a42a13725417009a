/*
 * Body of a full-width link button. Type 0 builds a Material Button with rounded corners from
 * Tokens, zero elevation, a surface background, fixed padding and a label from ButtonLabelLambda.
 * Any other type renders a type-0 instance of this class inside AppTheme, so the same button gets
 * the app theme.
 */
package composeui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttonlabel.ButtonLabelLambda
import theme.AppTheme
import tokens.Tokens

class LinkButtonLambda(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: String,
    private val type: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips when bits 0xb equal 2, meaning bit 1 is set and bits 0 and 3 are clear, and the
        // composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (type == 0) {
            // Dp.Unspecified leaves the minimum width open while the height is held to at least 48
            // dp.
            val sizedModifier = modifier.fillMaxWidth(1.0f).defaultMinSize(Dp.Unspecified, 48.dp)
            val buttonModifier = sizedModifier
                .clip(RoundedCornerShape(Tokens.shapes.button.cornerRadius))
                .testTag("LinkButtonTestTag")
            val noElevation = 0.dp
            // All five Material elevations, default, pressed, disabled, hovered and focused, are
            // zero, so the button stays flat in every state.
            val elevation = ButtonDefaults.elevation(
                noElevation, noElevation, noElevation, noElevation, noElevation,
                composer, 28086, 0
            )
            val shape = RoundedCornerShape(Tokens.shapes.button.cornerRadius)
            // Content colors are left at their defaults.
            val colors = ButtonDefaults.buttonColors(
                MaterialTheme.colors.surface, Color.Unspecified,
                MaterialTheme.colors.surface, Color.Unspecified,
                composer, 0, 10
            )
            val contentPadding = PaddingValues(
                LinkButtonHorizontalPadding, LinkButtonVerticalPadding,
                LinkButtonHorizontalPadding, LinkButtonVerticalPadding
            )
            val content = composableLambda(composer, -1019595551, true, ButtonLabelLambda(text, 2))
            // The two null arguments leave interactionSource and border to Button's defaults.
            Button(
                onClick, buttonModifier, enabled, null, elevation, shape, null,
                colors, contentPadding, content, composer, 905969664, 72
            )
        } else {
            AppTheme(
                false,
                composableLambda(
                    composer, 123468017, true,
                    LinkButtonLambda(onClick, modifier, enabled, text, 0)
                ),
                composer, 48
            )
        }
    }

}
