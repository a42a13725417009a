/*
 * Draws a transparent, flat button that stacks an icon above a small caption, with an optional
 * filled circle behind the icon. VerticalButton always uses the Colored ripple, clips to rounded
 * corners and drops Button's own content padding, so the Column's spaceXS padding is the only
 * inset. Colors are applied directly to the Icon and the Text, not through ButtonColors. When
 * enabled is false, the icon and caption switch to the theme's disable type color, and the circle,
 * if any, switches to the actionRipple background color.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.RippleTheme
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun VerticalButton(
    text: String,
    painter: Painter,
    modifier: Modifier,
    enabled: Boolean,
    textColor: Color,
    iconColor: Color,
    iconSize: Dp,
    backgroundColor: Color? = null,
    onClick: () -> Unit
) {
    RippleTheme(RippleType.Colored) {
        Button(
            onClick = onClick,
            modifier = modifier
                .testTag("Button.button")
                .clip(
                    shape = RoundedCornerShape(YooTheme.dimens.radiusS)
                ),
            enabled = enabled,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                disabledBackgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Column(
                modifier = Modifier.padding(
                    YooTheme.dimens.spaceXS
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With a backgroundColor, the chain is circle background, then spaceS padding,
                // then size. The icon keeps iconSize and the circle grows by twice spaceS; for
                // example, a 24dp icon with 8dp padding sits in a 40dp circle. Without a color,
                // only the size is applied.
                val backgroundModifier = Modifier.let { modifier ->
                    if (backgroundColor != null) {
                        val activeColor =
                            if (enabled) backgroundColor else YooTheme.colors.background.actionRipple
                        modifier
                            .background(
                                color = activeColor,
                                shape = CircleShape
                            )
                            .padding(
                                YooTheme.dimens.spaceS
                            )
                    } else {
                        modifier
                    }
                }.size(iconSize)

                // This local shadows the parameter, so the Icon below gets the disable color
                // whenever the button is disabled.
                val iconColor = if (enabled) iconColor else YooTheme.colors.type.disable
                // The content description is null, which leaves the caption text to describe the
                // button.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = backgroundModifier,
                    tint = iconColor,
                )
                Spacer(
                    modifier = Modifier.height(YooTheme.dimens.spaceXS)
                )
                // The caption follows the same enabled rule as the icon, so both grey out
                // together.
                val textColor = if (enabled) textColor else YooTheme.colors.type.disable
                Text(
                    text = text,
                    modifier = Modifier.testTag("Button.text"),
                    style = YooTheme.typography.caption1,
                    color = textColor,
                )
            }
        }
    }
}
