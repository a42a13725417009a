package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import ru.evtatia.sdk.guiCompose.views.icons.IconImageView
import ru.evtatia.sdk.guiCompose.views.icons.IconValueFadeView
import ru.evtatia.sdk.guiCompose.views.icons.IconValuePrimaryView
import ru.evtatia.sdk.guiCompose.views.icons.IconValueView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorFadeView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorPrimaryView
import ru.evtatia.sdk.guiCompose.views.icons.IconVectorView

import androidx.compose.runtime.Composable

@Composable
fun LeftElement.View(separatorEnabled: Boolean, leftPartBackgroundEnabled: Boolean = false) {
    // The separator flag reaches every icon variant, but only Vector receives
    // leftPartBackgroundEnabled; other variants ignore it, and it defaults to false.
    when (this) {
        is LeftElement.Vector -> IconVectorView(
            vector = painter,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled,
            leftPartBackgroundEnabled = leftPartBackgroundEnabled
        )

        is LeftElement.VectorPrimary -> IconVectorPrimaryView(
            vectorPrimary = painter,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled,
        )

        is LeftElement.VectorFade -> IconVectorFadeView(
            vectorFade = painter,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled
        )

        is LeftElement.Image -> IconImageView(
            image = painter,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled,
        )

        is LeftElement.Value -> IconValueView(
            value = text,
            separatorEnabled = separatorEnabled
        )

        is LeftElement.ValuePrimary -> IconValuePrimaryView(
            value = text,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled
        )

        is LeftElement.ValueFade -> IconValueFadeView(
            valueFade = text,
            shape = iconShapeType,
            separatorEnabled = separatorEnabled
        )

        is LeftElement.Custom -> content()
    }
}
