package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

/** Text colors; the field order is the parcel order of TypeColorsParceler. */
@Immutable
data class TypeColors(
    val primary: Color,
    val secondary: Color,
    val ghost: Color,
    val inverse: Color,
    val secondaryInverse: Color,
    val ghostInverse: Color,
    val success: Color,
    val alert: Color,
    val black: Color,
    val disable: Color
) {
    /** The plain text color, the same as [primary]. */
    val default: Color get() = primary

    /** Text on an inverse (dark on light theme) background, the same as [inverse]. */
    val primaryInverse: Color get() = inverse
}

/** Background colors; the field order is the parcel order of BackgroundColorsParceler. */
@Immutable
data class BackgroundColors(
    val default: Color,
    val card: Color,
    val divider: Color,
    val border: Color,
    val ghost: Color,
    val tone: Color,
    val inverse: Color,
    val success: Color,
    val alert: Color,
    val ghostAlert: Color,
    val actionRipple: Color,
    val actionRippleInverse: Color,
    val white: Color,
    val black: Color,
    val cardInverse: Color,
    val iconBar: Color
) {
    /** The surface behind an icon drawn with a background, the same as [tone]. */
    val material: Color get() = tone
}

/** The brand (tint) colors of a palette; the field order is the parcel order of ThemeColorsParceler. */
@Immutable
data class ThemeColors(
    val tint: Color,
    val tintBg: Color,
    val tintCard: Color,
    val tintGhost: Color,
    val tintFade: Color,
    val icon: IconColors,
    val button: ButtonColors
)

@Immutable
data class YooColors(
    val type: TypeColors,
    val background: BackgroundColors,
    val theme: ThemeColors
) {
    /** Text on a card, the same as the primary text color. */
    val onCardPrimary: Color get() = type.primary

    companion object {
        private val tintLight = Color(0xFF3D5AFE)
        private val tintDark = Color(0xFF8C9EFF)

        val defaultColorsLight = YooColors(
            type = TypeColors(
                primary = Color(0xFF1F1F1F),
                secondary = Color(0xFF757575),
                ghost = Color(0xFFA8A8A8),
                inverse = Color(0xFFFFFFFF),
                secondaryInverse = Color(0xB3FFFFFF),
                ghostInverse = Color(0x80FFFFFF),
                success = Color(0xFF1B9E4B),
                alert = Color(0xFFE53935),
                black = Color(0xFF000000),
                disable = Color(0xFFBDBDBD)
            ),
            background = BackgroundColors(
                default = Color(0xFFFFFFFF),
                card = Color(0xFFFFFFFF),
                divider = Color(0x1F000000),
                border = Color(0xFFE0E0E0),
                ghost = Color(0xFFF5F5F5),
                tone = Color(0xFFF0F0F0),
                inverse = Color(0xFF1F1F1F),
                success = Color(0xFFE3F5E9),
                alert = Color(0xFFFDE8E7),
                ghostAlert = Color(0xFFFFF4F3),
                actionRipple = Color(0x1F000000),
                actionRippleInverse = Color(0x33FFFFFF),
                white = Color(0xFFFFFFFF),
                black = Color(0xFF000000),
                cardInverse = Color(0xFF2B2B2B),
                iconBar = Color(0xFFEDEDED)
            ),
            theme = ThemeColors(
                tint = tintLight,
                tintBg = Color(0xFFFFFFFF),
                tintCard = Color(0xFFF7F7F7),
                tintGhost = tintLight.copy(alpha = 0.12f),
                tintFade = tintLight.copy(alpha = 0.5f),
                icon = IconColors(
                    symbolDefault = Color(0xFF1F1F1F),
                    symbolInverse = Color(0xFFFFFFFF),
                    symbolTint = tintLight,
                    symbolTintInverse = Color(0xFFFFFFFF),
                    symbolFade = tintLight.copy(alpha = 0.5f),
                    surfaceTint = tintLight,
                    surfaceGhost = tintLight.copy(alpha = 0.12f),
                    surfaceInverse = Color(0xFF1F1F1F)
                ),
                button = ButtonColors(
                    surfaceTint = tintLight,
                    surfaceFade = tintLight.copy(alpha = 0.5f),
                    surfaceGhost = tintLight.copy(alpha = 0.12f),
                    surfaceInverse = Color(0xFF1F1F1F),
                    textAction = tintLight,
                    textInverse = Color(0xFFFFFFFF),
                    textLink = tintLight
                )
            )
        )

        val defaultColorsDark = YooColors(
            type = TypeColors(
                primary = Color(0xFFF2F2F2),
                secondary = Color(0xFFA0A0A0),
                ghost = Color(0xFF707070),
                inverse = Color(0xFF1F1F1F),
                secondaryInverse = Color(0xB31F1F1F),
                ghostInverse = Color(0x801F1F1F),
                success = Color(0xFF4CC178),
                alert = Color(0xFFFF6659),
                black = Color(0xFF000000),
                disable = Color(0xFF5C5C5C)
            ),
            background = BackgroundColors(
                default = Color(0xFF121212),
                card = Color(0xFF1E1E1E),
                divider = Color(0x1FFFFFFF),
                border = Color(0xFF3A3A3A),
                ghost = Color(0xFF262626),
                tone = Color(0xFF2A2A2A),
                inverse = Color(0xFFF2F2F2),
                success = Color(0xFF18331F),
                alert = Color(0xFF3D1A18),
                ghostAlert = Color(0xFF2B1716),
                actionRipple = Color(0x33FFFFFF),
                actionRippleInverse = Color(0x1F000000),
                white = Color(0xFFFFFFFF),
                black = Color(0xFF000000),
                cardInverse = Color(0xFFE6E6E6),
                iconBar = Color(0xFF2E2E2E)
            ),
            theme = ThemeColors(
                tint = tintDark,
                tintBg = Color(0xFF121212),
                tintCard = Color(0xFF1E1E1E),
                tintGhost = tintDark.copy(alpha = 0.16f),
                tintFade = tintDark.copy(alpha = 0.5f),
                icon = IconColors(
                    symbolDefault = Color(0xFFF2F2F2),
                    symbolInverse = Color(0xFF121212),
                    symbolTint = tintDark,
                    symbolTintInverse = Color(0xFF121212),
                    symbolFade = tintDark.copy(alpha = 0.5f),
                    surfaceTint = tintDark,
                    surfaceGhost = tintDark.copy(alpha = 0.12f),
                    surfaceInverse = Color(0xFFF2F2F2)
                ),
                button = ButtonColors(
                    surfaceTint = tintDark,
                    surfaceFade = tintDark.copy(alpha = 0.5f),
                    surfaceGhost = tintDark.copy(alpha = 0.12f),
                    surfaceInverse = Color(0xFFF2F2F2),
                    textAction = tintDark,
                    textInverse = Color(0xFF121212),
                    textLink = tintDark
                )
            )
        )
    }
}

/** A light and a dark set of colors; YooTheme picks one by its darkTheme flag. */
@Immutable
data class Palette(
    val lightPalette: YooColors,
    val darkPalette: YooColors
)
