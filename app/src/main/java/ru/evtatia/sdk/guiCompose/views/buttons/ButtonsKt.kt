/*
 * Themed button variants for the Compose UI, built as stateless wrappers. Each public function
 * picks colors from YooTheme, and in some cases a ripple type or icon size. It then forwards its
 * text, modifier, enabled flag and click handler to one of five shared base buttons: FlatButton,
 * OutlinedProgressButton, ProgressButton, ButtonWithIcon or VerticalButton. The flat variants keep
 * both the enabled and disabled backgrounds transparent, so only the content color tells them and
 * their disabled state apart.
 */
package ru.evtatia.sdk.guiCompose.views.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.RippleType
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
fun FlatAlertButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The alert color applies only while enabled; once disabled the text takes the shared disable
    // color. No rippleType is passed, so FlatButton's own default applies.
    FlatButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = YooTheme.colors.type.alert,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = YooTheme.colors.type.disable
        ),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun FlatButtonInverseView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // This is the only flat variant that passes RippleType.Inverse. Its disabled text uses
    // ghostInverse rather than the disable color used by the other flat buttons.
    FlatButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = YooTheme.colors.theme.button.textInverse,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = YooTheme.colors.type.ghostInverse
        ),
        enabled = enabled,
        onClick = onClick,
        rippleType = RippleType.Inverse
    )
}

@Composable
fun FlatButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // This plain flat button uses textAction for enabled text, the same color
    // FlatColoredButtonView falls back to when no color is given.
    FlatButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = YooTheme.colors.theme.button.textAction,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = YooTheme.colors.type.disable
        ),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun FlatColoredButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = YooTheme.colors.theme.button.textAction,
    onClick: () -> Unit
) {
    // The color argument sets only the enabled content color. A disabled button always shows the
    // disable color, whatever color was passed.
    FlatButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = color,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = YooTheme.colors.type.disable
        ),
        enabled = enabled,
        onClick = onClick
    )
}

@Composable
fun FlatSecondaryButtonView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The enabled text uses the ghost type color, so enabled and disabled differ only between
    // ghost and disable.
    FlatButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = YooTheme.colors.type.ghost,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = YooTheme.colors.type.disable
        ),
        enabled = enabled,
        onClick = onClick
    )
}

/**
 * Here and in every progress-style button below, isProgress puts a spinner in place of the text
 * and swallows clicks. Only the tint color is passed; the other colors are left to
 * OutlinedProgressButton.
 */
@Composable
fun OutlineButtonView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // OutlinedProgressButton takes a single tint rather than a ButtonColors set, so surfaceTint is
    // the only color chosen here.
    OutlinedProgressButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        isProgress = isProgress,
        color = YooTheme.colors.theme.button.surfaceTint,
        onClick = onClick
    )
}

@Composable
fun PrimaryButtonInverseView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Unlike the other ProgressButton callers in this file, this one passes no rippleType, so
    // ProgressButton's default applies. Its disabled state uses the inverse ripple and
    // ghostInverse colors instead of actionRipple and disable.
    ProgressButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = YooTheme.colors.theme.button.surfaceInverse,
            contentColor = YooTheme.colors.theme.button.textAction,
            disabledBackgroundColor = YooTheme.colors.background.actionRippleInverse,
            disabledContentColor = YooTheme.colors.type.ghostInverse,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick,
    )
}

@Composable
fun PrimaryButtonView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The surfaceTint background carries textInverse content. When disabled it falls back to
    // actionRipple behind disable-colored text.
    ProgressButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = YooTheme.colors.theme.button.surfaceTint,
            contentColor = YooTheme.colors.theme.button.textInverse,
            disabledBackgroundColor = YooTheme.colors.background.actionRipple,
            disabledContentColor = YooTheme.colors.type.disable,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick,
        rippleType = RippleType.Inverse,
    )
}

/**
 * color1 is required and fills the background, while color2 fills the content. The disabled colors
 * ignore both. Because onClick is not the last parameter, callers cannot pass it as a trailing
 * lambda; they must name it or place it before the colors.
 */
@Composable
fun PrimaryColoredButtonView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    color1: Color,
    color2: Color = YooTheme.colors.theme.button.textInverse,
) {
    ProgressButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color1,
            contentColor = color2,
            disabledBackgroundColor = YooTheme.colors.background.actionRipple,
            disabledContentColor = YooTheme.colors.type.disable,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick,
        rippleType = RippleType.Inverse,
    )
}

@Composable
fun PrimaryIconColoredButton(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    color1: Color,
    color2: Color = YooTheme.colors.theme.icon.symbolTintInverse,
    onClick: () -> Unit
) {
    // The default content color is the icon token symbolTintInverse rather than textInverse as in
    // PrimaryColoredButtonView. No rippleType is passed to ButtonWithIcon. Since onClick is last
    // here, a trailing lambda works.
    ButtonWithIcon(
        text = text,
        painter = painter,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color1,
            contentColor = color2,
            disabledBackgroundColor = YooTheme.colors.background.actionRipple,
            disabledContentColor = YooTheme.colors.type.disable,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick
    )
}

@Composable
fun SecondaryButtonView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The surfaceGhost background uses textAction content. Its disabled colors match
    // PrimaryButtonView.
    ProgressButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = YooTheme.colors.theme.button.surfaceGhost,
            contentColor = YooTheme.colors.theme.button.textAction,
            disabledBackgroundColor = YooTheme.colors.background.actionRipple,
            disabledContentColor = YooTheme.colors.type.disable,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick,
        rippleType = RippleType.Inverse,
    )
}

@Composable
fun TertiaryButtonView(
    text: String,
    modifier: Modifier = Modifier,
    isProgress: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The surfaceFade background carries textInverse content, the same content color as
    // PrimaryButtonView on a different surface.
    ProgressButton(
        text = text,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = YooTheme.colors.theme.button.surfaceFade,
            contentColor = YooTheme.colors.theme.button.textInverse,
            disabledBackgroundColor = YooTheme.colors.background.actionRipple,
            disabledContentColor = YooTheme.colors.type.disable,
        ),
        enabled = enabled,
        isProgress = isProgress,
        onClick = onClick,
        rippleType = RippleType.Inverse,
    )
}

@Composable
fun VerticalButtonLargeView(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color1: Color = YooTheme.colors.theme.icon.surfaceGhost,
    color2: Color = YooTheme.colors.theme.icon.symbolTint,
    color3: Color = YooTheme.colors.theme.icon.symbolDefault,
    onClick: () -> Unit
) {
    // The arguments are positional, so their order decides which slot each color fills. With all
    // defaults the call passes symbolDefault, then symbolTint, then imageSizeL, then surfaceGhost
    // in the last color slot. Swapping color2 and color3 here would swap their roles.
    VerticalButton(
        text,
        painter,
        modifier,
        enabled,
        color3,
        color2,
        YooTheme.dimens.imageSizeL,
        color1,
        onClick
    )
}

/**
 * This small variant fixes the slot that the large variant fills from color3 to symbolDefault, and
 * puts its own color1 in the slot the large variant fills from color2. With the default color1
 * both slots get symbolDefault. It uses imageSizeS, and onClick must be named because the
 * background slot before it is skipped.
 */
@Composable
fun VerticalButtonView(
    text: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color1: Color = YooTheme.colors.theme.icon.symbolDefault,
    onClick: () -> Unit
) {
    // the optional background color is left at its default
    VerticalButton(
        text,
        painter,
        modifier,
        enabled,
        YooTheme.colors.theme.icon.symbolDefault,
        color1,
        YooTheme.dimens.imageSizeS,
        onClick = onClick
    )
}
