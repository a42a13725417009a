/*
 * Wraps a composable content lambda with saved change flags and a variant number. When the
 * composer calls it with the current change bits, it takes one of four paths. Variant 0 hands the
 * content to ViewBindingAdapters.bindView. Variants 1 and 2 read the current content color and
 * provide it as the color palette local around the content. Any other variant does the same with
 * the theme's color and the theme palette local.
 */
package app.compose.screens

import adapters.ViewBindingAdapters
import colors.CompositionLocalReader
import colors.LocalProvidersHolder
import composition.ComposeUtils
import composition.Composer
import composition.ComposerImpl
import composition.ProvidedValuesComposer
import graphics.ColorPalette
import kotlin.jvm.internal.Lambda
import lambdas.ComposableContent
import theme.ThemeLocals
import theme.ThemeReader

class ComposeContentLambda(
    val content: ComposableContent,
    val changedFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Variant 0 ignores the passed-in changed bits and sets bit 0 of the stored flags
                // before updating them.
                val flags = ComposeUtils.updateChangedFlags(changedFlags or 1)
                ViewBindingAdapters.bindView(content, composer, flags)
            }
            1 -> {
                // Nothing changed and the composer may skip: jump over this group.
                if ((changed and 11) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val palette = CompositionLocalReader.current(composer).contentColor()
                    // The last argument moves bits 13 to 15 of changedFlags down to bits 4 to 6
                    // and sets bit 3. For example, changedFlags 0x2000 shifts to 16, and 16 or 8
                    // passes 24.
                    ProvidedValuesComposer.compose(
                        arrayOf(
                            LocalProvidersHolder.localColorPalette.provides(ColorPalette(palette))
                        ),
                        content,
                        composer,
                        8 or ((changedFlags shr 9) and 112)
                    )
                }
            }
            2 -> {
                if ((changed and 11) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val palette = CompositionLocalReader.current(composer).contentColor()
                    // Same as variant 1, except that bits 19 to 21 of changedFlags are moved down
                    // instead of bits 13 to 15.
                    ProvidedValuesComposer.compose(
                        arrayOf(
                            LocalProvidersHolder.localColorPalette.provides(ColorPalette(palette))
                        ),
                        content,
                        composer,
                        8 or ((changedFlags shr 15) and 112)
                    )
                }
            }
            else -> {
                if ((changed and 11) == 2 && (composer as ComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val palette = ThemeReader.current(composer).color
                    ProvidedValuesComposer.compose(
                        arrayOf(
                            ThemeLocals.themeColorPalette.provides(ColorPalette(palette))
                        ),
                        content,
                        composer,
                        8 or ((changedFlags shr 15) and 112)
                    )
                }
            }
        }
    }
}
