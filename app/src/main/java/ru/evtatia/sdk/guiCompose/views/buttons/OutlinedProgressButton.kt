/*
 * Draws an outlined button that swaps its label for a spinner while an operation runs.
 * OutlinedProgressButton takes its border, shape, height and colours from YooTheme, and composes a
 * Material Button inside RippleTheme with the Colored type. The button's content is ButtonProgress
 * when isProgress is true and OutlinedButtonText otherwise. While isProgress is true, clicks are
 * ignored, yet the button keeps its enabled look, because only enabled switches to the disabled
 * colours.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * The button's own content padding is zero, so the only horizontal spacing comes from the
 * children: spaceS around the spinner and spaceM around the text.
 */
@Composable
internal fun OutlinedProgressButton(
    text: String,
    modifier: Modifier,
    isProgress: Boolean,
    enabled: Boolean,
    color: Color,
    onClick: () -> Unit
) {
    RippleTheme(rippleType = RippleType.Colored) {
        // With enabled false, the label takes the theme's disable colour and the border takes
        // background.actionRipple instead of color. The three zero elevations make the button flat
        // in its default, pressed and disabled states.
        Button(
            onClick = { if (!isProgress) onClick() },
            enabled = enabled,
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = color,
                disabledContentColor = YooTheme.colors.type.disable,
            ),
            shape = RoundedCornerShape(YooTheme.dimens.radiusS),
            modifier = modifier
                .testTag("Button.button")
                .height(YooTheme.dimens.buttonHeight),
            border = BorderStroke(
                width = YooTheme.dimens.buttonOutlineStrokeWidth,
                color = if (enabled) color else YooTheme.colors.background.actionRipple,
            ),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp,
            ),
            elevation = ButtonDefaults.elevation(
                0.dp,
                0.dp,
                0.dp,
            ),
            content = {
                if (isProgress) {
                    // The test tags Button.progress and Button.text tell the two states apart in
                    // UI tests.
                    ButtonProgress(color = color)
                } else {
                    OutlinedButtonText(text = text)
                }
            }
        )
    }
}

/**
 * The spinner is drawn in the same color the caller passes for the label and border.
 */
@Composable
private fun ButtonProgress(color: Color) {
    CircularProgressIndicator(
        modifier = Modifier
            .testTag("Button.progress")
            .padding(horizontal = YooTheme.dimens.spaceS)
            .size(YooTheme.dimens.buttonProgressSize),
        color = color,
        strokeWidth = YooTheme.dimens.buttonProgressStrokeWidth,
    )
}

/**
 * Setting the style colour to Unspecified lets Text fall back to the Button's content colour, so
 * the label follows both color and the disabled colour.
 */
@Composable
private fun OutlinedButtonText(text: String) {
    // One line with an ellipsis keeps long labels within the fixed button height.
    Text(
        text = text,
        style = YooTheme.typography.bodyMedium.copy(color = Color.Unspecified),
        modifier = Modifier
            .testTag("Button.text")
            .padding(horizontal = YooTheme.dimens.spaceM),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
