/*
 * Groups typography settings into one value object: font weights, a size multiplier, six named
 * font sizes and optional font families.
 */
package app.typography

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/**
 * Instances compare by value and can be varied with copy, and each family may be null.
 */
data class StripeTypography(
    val fontWeightNormal: Int,
    val fontWeightMedium: Int,
    val fontWeightBold: Int,
    val fontSizeMultiplier: Float,
    val xxSmallFontSize: TextUnit,
    val xSmallFontSize: TextUnit,
    val smallFontSize: TextUnit,
    val mediumFontSize: TextUnit,
    val largeFontSize: TextUnit,
    val xLargeFontSize: TextUnit,
    val fontFamily: Int?,
    val body1FontFamily: FontFamily?,
    val body2FontFamily: FontFamily?,
    val h4FontFamily: FontFamily?,
    val h5FontFamily: FontFamily?,
    val h6FontFamily: FontFamily?,
    val subtitle1FontFamily: FontFamily?,
    val captionFontFamily: FontFamily?
)
