package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** The outline of an icon's image or background. */
enum class IconShapeType {
    CIRCLE,

    /** A rectangle with the theme's small corner radius. */
    RECTANGLE;

    @Composable
    fun toComposeShape(): Shape = when (this) {
        CIRCLE -> CircleShape
        RECTANGLE -> RoundedCornerShape(YooTheme.dimens.radiusS)
    }
}
