package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * A flat Button view.
 *
 * @param text button title
 * @param modifier the Modifier to be applied to this button
 * @param colors [ButtonColors] that will be applied to the button
 * @param enabled controls the enabled state. When false, this component will not respond to user input,
 * and some colors values will be updated according to [colors]
 * @param rippleType ripple style used for the button
 * @param onClick Will be called when the user clicks the button
 */
@Composable
fun FlatButton(
    text: String,
    modifier: Modifier,
    colors: ButtonColors,
    enabled: Boolean,
    rippleType: RippleType = RippleType.Colored,
    onClick: () -> Unit
) = RippleTheme(rippleType) {
    // Unlike the icon button there is no progress state, so every click while enabled reaches the
    // callback.
    Button(
        onClick = { onClick() },
        modifier = modifier
            .testTag("Button.button")
            .height(YooTheme.dimens.buttonFlatHeight)
            .clip(RoundedCornerShape(YooTheme.dimens.radiusS)),
        enabled = enabled,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        // Horizontal padding stands in for the zero content padding of the button, keeping the
        // title off the rounded edges; one line with ellipsis keeps the fixed flat height from
        // clipping wrapped text.
        Text(
            text = text,
            style = YooTheme.typography.bodyMedium.copy(color = Color.Unspecified),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .testTag("Button.text")
                .padding(horizontal = YooTheme.dimens.spaceXS),
        )
    }
}
