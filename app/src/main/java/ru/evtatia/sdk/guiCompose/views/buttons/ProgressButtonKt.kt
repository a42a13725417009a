/*
 * Renders a flat, fixed-height, rounded button that shows a one-line label, or a spinner in place
 * of the label while work is running. ProgressButton wraps a Material Button in RippleTheme with
 * the chosen ripple type. It blocks clicks in its own handler while isProgress is true, and picks
 * ButtonProgress or ButtonText as the content. Both content branches take their color from the
 * passed ButtonColors, so the spinner and the label match for the same enabled state.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun ProgressButton(
    text: String,
    modifier: Modifier,
    colors: ButtonColors,
    isProgress: Boolean,
    enabled: Boolean,
    rippleType: RippleType = RippleType.Default,
    onClick: () -> Unit
) {
    RippleTheme(rippleType) {
        // The wrapper is remembered with isProgress and onClick as keys, so it is rebuilt whenever
        // either changes. Only the enabled flag greys the button, so during progress the button
        // still looks active and this check is what drops taps.
        Button(
            onClick = remember(isProgress, onClick) {
                {
                    // clicks are ignored while the progress indicator is shown
                    if (!isProgress) {
                        onClick()
                    }
                }
            },
            modifier = modifier
                .testTag("Button.button")
                .height(YooTheme.dimens.buttonHeight)
                .clip(
                    shape = RoundedCornerShape(YooTheme.dimens.radiusS)
                ),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            colors = colors,
            contentPadding = PaddingValues(0.dp)
        ) {
            if (isProgress) {
                // contentColor returns a State for the given enabled flag; reading value gives the
                // same color Button hands to its label.
                val color = colors.contentColor(enabled).value
                ButtonProgress(color = color)
            } else {
                ButtonText(text = text)
            }
        }
    }
}

@Composable
private fun ButtonProgress(color: Color) {
    // The horizontal spaceS padding sits outside the fixed spinner size, which widens the
    // spinner's footprint inside the zero-padded button.
    CircularProgressIndicator(
        modifier = Modifier
            .testTag("Button.progress")
            .padding(
                horizontal = YooTheme.dimens.spaceS
            )
            .size(YooTheme.dimens.buttonProgressSize),
        color = color,
        strokeWidth = YooTheme.dimens.buttonProgressStrokeWidth,
    )
}

@Composable
internal fun ButtonText(text: String) {
    // The style color is Unspecified, so Material Text falls back to the content color that Button
    // provides from ButtonColors. Long labels are cut to one line with an ellipsis.
    Text(
        text = text,
        modifier = Modifier
            .testTag("Button.text")
            .padding(
                horizontal = YooTheme.dimens.spaceM
            ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = YooTheme.typography.bodyMedium.copy(
            color = Color.Unspecified
        )
    )
}
