package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Lays out the icon and title in one row; the title takes all width the icon leaves, so long
 * titles never push the icon out.
 */
@Composable
internal fun ButtonContent(
    text: String,
    painter: Painter
) = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
    modifier = Modifier
        .padding(YooTheme.dimens.spaceS)
        .fillMaxWidth()
) {
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(YooTheme.dimens.buttonIconSize)
    )

    // Weight with fill makes the text absorb the leftover width, so centred alignment centres it
    // in the space right of the icon, and a single line with ellipsis keeps the button height
    // fixed.
    Text(
        text = text,
        style = YooTheme.typography.bodyMedium.copy(color = Color.Unspecified),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = Modifier
            .testTag("Button.text")
            .weight(1f, fill = true),
        textAlign = TextAlign.Center
    )
}

/**
 * Horizontal padding around the indicator gives the progress state a minimum width, so the button
 * does not collapse when the title is hidden.
 */
@Composable
private fun ButtonProgress(
    color: Color,
) = CircularProgressIndicator(
    modifier = Modifier
        .testTag("Button.progress")
        .padding(horizontal = YooTheme.dimens.space5XL)
        .size(YooTheme.dimens.buttonProgressSize),
    color = color,
    strokeWidth = YooTheme.dimens.buttonProgressStrokeWidth,
)

/**
 * Button view with an icon. The icon will be displayed at the left side of the title
 *
 * @param text button title
 * @param painter icon displayed at the left side of the title
 * @param modifier the Modifier to be applied to this button
 * @param colors [ButtonColors] that will be applied to the button
 * @param isProgress shows progress or not. Progress will be shown in the middle of the button
 * @param enabled controls the enabled state. When false, this component will not respond to user input,
 * and some colors values will be updated according to [colors]
 * @param onClick Will be called when the user clicks the button while no progress is shown
 */
@Composable
fun ButtonWithIcon(
    text: String,
    painter: Painter,
    modifier: Modifier,
    colors: ButtonColors,
    isProgress: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) = RippleTheme(RippleType.Inverse) {
    // The click is swallowed while progress is shown, so a repeated tap cannot start the action
    // twice; the button stays enabled and keeps its colors.
    Button(
        onClick = { if (!isProgress) onClick() },
        modifier = modifier
            .testTag("Button.button")
            .clip(RoundedCornerShape(YooTheme.dimens.radiusS))
            .width(IntrinsicSize.Max)
            .height(YooTheme.dimens.buttonHeight),
        enabled = enabled,
        colors = colors,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Progress replaces the icon and title entirely rather than overlaying them.
        if (isProgress) {
            // The indicator takes the button's content color for the current enabled state, so it
            // matches the text color it replaces.
            ButtonProgress(colors.contentColor(enabled).value)
        } else {
            ButtonContent(
                text = text,
                painter = painter
            )
        }
    }
}
