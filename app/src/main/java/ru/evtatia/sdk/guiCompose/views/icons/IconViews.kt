/*
 * Public composables that render square icon views of one theme size: a tinted vector symbol, a
 * short text value, or a bitmap image, each with a disabled look. Most public functions only pick
 * a foreground and a background color from YooTheme based on enabled. They then delegate to the
 * private VectorElement or ValueElement, which size a Box, paint the background in the shape from
 * IconShapeType.toComposeShape and center the content. IconImageView and CardView draw an Image
 * instead and dim it through disabledAlpha rather than swapping colors.
 */
package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** Alpha for disabled icon images. */
private const val disabledAlpha = 0.3f

/**
 * Card icon (image).
 *
 * Card ALWAYS uses [radiusXS] corner clip regardless of shape type.
 */
@Composable
fun CardView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The card variant takes no shapeType; its clip shape is fixed inside CardElement.
    CardElement(painter, modifier, enabled)
}

/**
 * Faded vector icon (transparent bg).
 */
@Composable
fun IconFadeVectorView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // Only the symbol color reacts to enabled here; the background stays transparent in both
    // states.
    val tint = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolFade
    }
    val bg = Color.Transparent
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/**
 * Image icon with shape clipping.
 */
@Composable
fun IconImageView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.RECTANGLE,
) {
    // Size and clip are chained after the caller's modifier, so caller padding or clicks sit
    // outside the clipped area. RECTANGLE uses Crop so the image fills the square, while other
    // shapes use Fit so the whole image stays visible inside the clip. Alpha is 1f when enabled
    // and 0.3f when disabled, so a disabled image keeps its colors at 30% opacity.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(YooTheme.dimens.iconViewMediumSize).clip(shapeType.toComposeShape()),
        contentScale = if (shapeType == IconShapeType.RECTANGLE) ContentScale.Crop else ContentScale.Fit,
        alpha = if (enabled) 1f else disabledAlpha,
    )
}

/**
 * Faded value icon.
 */
@Composable
fun IconValueFadeView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // When disabled, both text and background switch, to disable and actionRipple.
    // IconValuePrimaryView, IconVectorFadeView, IconVectorPrimaryView and IconVectorAlertFadeView
    // use the same disabled pair.
    val textColor = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolTint
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRipple
        else -> YooTheme.colors.theme.icon.surfaceGhost
    }
    ValueElement(text, textColor, bg, shapeType, modifier)
}

/**
 * Primary value icon.
 */
@Composable
fun IconValuePrimaryView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // When enabled, symbolInverse text sits on the surfaceTint fill, the same pair
    // IconVectorPrimaryView uses.
    val textColor = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolInverse
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRipple
        else -> YooTheme.colors.theme.icon.surfaceTint
    }
    ValueElement(text, textColor, bg, shapeType, modifier)
}

/**
 * Value icon (text only, transparent bg).
 */
@Composable
fun IconValueView(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The shape is fixed to CIRCLE but the background is transparent, so only the text color
    // changes with enabled.
    val textColor = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolDefault
    }
    val bg = Color.Transparent
    ValueElement(text, textColor, bg, IconShapeType.CIRCLE, modifier)
}

/**
 * Faded alert vector icon.
 */
@Composable
fun IconVectorAlertFadeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // Alert colors come from the background palette for both the symbol (alert) and the fill
    // (ghostAlert).
    val symbol = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.background.alert
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRipple
        else -> YooTheme.colors.background.ghostAlert
    }
    VectorElement(painter, symbol, bg, shapeType, modifier)
}

/**
 * Inverse faded vector icon.
 */
@Composable
fun IconVectorFadeInverseView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // The background is actionRippleInverse whether or not the icon is enabled; when disabled, the
    // symbol takes that same color.
    val symbol = when {
        !enabled -> YooTheme.colors.background.actionRippleInverse
        else -> YooTheme.colors.theme.icon.symbolInverse
    }
    VectorElement(painter, symbol, YooTheme.colors.background.actionRippleInverse, shapeType, modifier)
}

/**
 * Faded vector icon.
 */
@Composable
fun IconVectorFadeView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // Uses the same color pairs as IconValueFadeView, applied to a vector symbol instead of text.
    val tint = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolTint
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRipple
        else -> YooTheme.colors.theme.icon.surfaceGhost
    }
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/**
 * Inverse vector icon (transparent bg).
 */
@Composable
fun IconVectorInverseView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // Inverse variants use actionRippleInverse for the disabled symbol instead of type.disable.
    val tint = when {
        !enabled -> YooTheme.colors.background.actionRippleInverse
        else -> YooTheme.colors.theme.icon.symbolInverse
    }
    val bg = Color.Transparent
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/**
 * Primary-inverse vector icon.
 */
@Composable
fun IconVectorPrimaryInverseView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    // When disabled, symbol and background both take actionRippleInverse; when enabled, a
    // symbolTint symbol sits on the card background.
    val tint = when {
        !enabled -> YooTheme.colors.background.actionRippleInverse
        else -> YooTheme.colors.theme.icon.symbolTint
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRippleInverse
        else -> YooTheme.colors.background.card
    }
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/**
 * Primary vector icon.
 */
@Composable
fun IconVectorPrimaryView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
) {
    val tint = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolInverse
    }
    val bg = when {
        !enabled -> YooTheme.colors.background.actionRipple
        else -> YooTheme.colors.theme.icon.surfaceTint
    }
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/**
 * Default vector icon.
 */
@Composable
fun IconVectorView(
    painter: Painter,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shapeType: IconShapeType = IconShapeType.CIRCLE,
    withBackground: Boolean = false,
) {
    // withBackground does not depend on enabled. A disabled icon keeps the material fill if one is
    // requested; only its tint changes to disable.
    val tint = when {
        !enabled -> YooTheme.colors.type.disable
        else -> YooTheme.colors.theme.icon.symbolDefault
    }
    val bg = if (withBackground) YooTheme.colors.background.material else Color.Transparent
    VectorElement(painter, tint, bg, shapeType, modifier)
}

/** Common value element composable: single-line text centered on a shaped background. */
@Composable
private fun ValueElement(
    value: String,
    textColor: Color,
    bgColor: Color,
    shapeType: IconShapeType,
    modifier: Modifier,
) {
    // The background is painted in the shape but does not clip, so content is not cut to the
    // circle or rectangle.
    Box(
        modifier = modifier
            .size(YooTheme.dimens.iconViewMediumSize)
            .background(color = bgColor, shape = shapeType.toComposeShape()),
    ) {
        // With maxLines = 1 and the default overflow, a value wider than iconViewMediumSize is cut
        // off instead of wrapping onto a second line.
        Text(
            text = value,
            modifier = Modifier.align(Alignment.Center),
            color = textColor,
            maxLines = 1,
            style = YooTheme.typography.caption1Medium,
        )
    }
}

/** Common vector element composable: tinted icon centered on a shaped background. */
@Composable
private fun VectorElement(
    painter: Painter,
    tintColor: Color,
    bgColor: Color,
    shapeType: IconShapeType,
    modifier: Modifier,
) {
    // Uses the same layout as ValueElement, so vector and value icons line up at
    // iconViewMediumSize with identical background shapes.
    Box(
        modifier = modifier
            .size(YooTheme.dimens.iconViewMediumSize)
            .background(color = bgColor, shape = shapeType.toComposeShape()),
    ) {
        // Icon gets no size modifier, so its size comes from the Icon defaults for this painter,
        // and the tint replaces the painter's own colors.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = tintColor,
        )
    }
}

/**
 * Draws a painter clipped to fixed rounded corners inside a box of the standard icon size, dimming
 * it through alpha when disabled.
 */
@Composable
private fun CardElement(
    painter: Painter,
    modifier: Modifier,
    enabled: Boolean,
) {
    val shape = RoundedCornerShape(YooTheme.dimens.radiusXS)
    // Only the Box gets the fixed size. The Image has none, so it measures within the Box and sits
    // at the Box's default top-start alignment rather than being centered like the other elements.
    Box(
        modifier = modifier.size(YooTheme.dimens.iconViewMediumSize),
    ) {
        // The clip sits on the Image itself, so the rounding follows the image bounds, not the
        // Box's; the disabled state uses the shared disabledAlpha of 0.3.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.clip(shape),
            alpha = if (enabled) 1f else disabledAlpha,
        )
    }
}
