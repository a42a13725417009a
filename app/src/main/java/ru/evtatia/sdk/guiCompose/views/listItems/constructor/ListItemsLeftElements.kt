/*
 * Turns each LeftElement subtype into the icon composable that draws it, so a list item's leading
 * slot is chosen by the element's type. The painter or text, and in most cases the shape, come
 * from the element itself. The caller passes in only the two flags.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import ru.evtatia.sdk.guiCompose.views.icons.IconImageView
import ru.evtatia.sdk.guiCompose.views.icons.IconValueFadeView
import ru.evtatia.sdk.guiCompose.views.icons.IconValuePrimaryView
import ru.evtatia.sdk.guiCompose.views.icons.IconValueView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorFadeView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorPrimaryView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorView

import androidx.compose.runtime.Composable

/**
 * Each icon view gets separatorEnabled as its enabled argument. Value is the only built-in variant
 * drawn without a shape type. Custom uses neither flag and only calls its own content lambda, so
 * whatever it draws must deal with the enabled and background states by itself.
 */
@Composable
fun LeftElement.View(separatorEnabled: Boolean, leftPartBackgroundEnabled: Boolean = false) {
    // The separator flag reaches every icon variant, but only Vector receives
    // leftPartBackgroundEnabled; other variants ignore it, and it defaults to false.
    when (this) {
        is LeftElement.Vector -> IconVectorView(
            painter = painter,
            shapeType = iconShapeType,
            enabled = separatorEnabled,
            withBackground = leftPartBackgroundEnabled
        )

        is LeftElement.VectorPrimary -> IconVectorPrimaryView(
            painter = painter,
            shapeType = iconShapeType,
            enabled = separatorEnabled,
        )

        is LeftElement.VectorFade -> IconVectorFadeView(
            painter = painter,
            shapeType = iconShapeType,
            enabled = separatorEnabled
        )

        is LeftElement.Image -> IconImageView(
            painter = painter,
            shapeType = iconShapeType,
            enabled = separatorEnabled,
        )

        is LeftElement.Value -> IconValueView(
            text = text,
            enabled = separatorEnabled
        )

        is LeftElement.ValuePrimary -> IconValuePrimaryView(
            text = text,
            shapeType = iconShapeType,
            enabled = separatorEnabled
        )

        is LeftElement.ValueFade -> IconValueFadeView(
            text = text,
            shapeType = iconShapeType,
            enabled = separatorEnabled
        )

        is LeftElement.Custom -> content()
    }
}
