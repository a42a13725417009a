package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the kit, largest first. */
@Immutable
data class Typography(
    val headline1: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val body: TextStyle,
    val bodyMedium: TextStyle,
    val caption1: TextStyle,
    val caption1Medium: TextStyle,
    val caption2: TextStyle,
    val captionBar: TextStyle
) {
    companion object {
        /** The default styles, each in [fontFamily] (the platform family when null). */
        fun create(fontFamily: FontFamily? = null): Typography {
            val family = fontFamily ?: FontFamily.Default
            fun style(size: Int, lineHeight: Int, weight: FontWeight) = TextStyle(
                fontFamily = family,
                fontWeight = weight,
                fontSize = size.sp,
                lineHeight = lineHeight.sp
            )
            return Typography(
                headline1 = style(32, 40, FontWeight.Bold),
                title1 = style(24, 32, FontWeight.Bold),
                title2 = style(20, 28, FontWeight.Bold),
                title3 = style(18, 24, FontWeight.Medium),
                body = style(16, 24, FontWeight.Normal),
                bodyMedium = style(16, 24, FontWeight.Medium),
                caption1 = style(14, 20, FontWeight.Normal),
                caption1Medium = style(14, 20, FontWeight.Medium),
                caption2 = style(12, 16, FontWeight.Normal),
                captionBar = style(10, 12, FontWeight.Medium)
            )
        }
    }
}
