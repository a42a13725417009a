/*
 * Compose slot content that ignores its slider argument and places a Spacer. Its modifier starts
 * from Modifier.Companion with 16f, combines in the stored shape, and then adds a color read
 * through the composer from resources together with ShapeFactory.DEFAULT.
 */
package app.player

import androidx.compose.foundation.layout.S_2
import androidx.compose.ui.Modifier
import geometry.ShapeFactory
import layout.Spacer
import material.SliderModel
import resources.ColorResources
import runtime.ComposeContext
import runtime.ComposeContextImpl
import shapes.ClipShape

class PaddedContentLambda(
    val shape: ClipShape,
) : (SliderModel, ComposeContext, Int) -> Unit {
    override fun invoke(sliderState: SliderModel, composer: ComposeContext, changed: Int) {
        // Skips only when the masked change bits equal exactly 16 and the composer reports that it
        // can skip; any other bit pattern redraws.
        if ((changed and 0x51) == 16 && (composer as ComposeContextImpl).canSkip()) {
            composer.skipToEnd()
        } else {
            Spacer.place(
                androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.y_2.a(S_2.l(Modifier.Companion, 16f), shape),
                    ColorResources.colorOf(composer, 2131099681),
                    ShapeFactory.DEFAULT,
                ),
                composer,
            )
        }
    }
}
