package booking

import S0.PainterResources_androidKt
import Y.IconKt
import b0.Composer
import b0.ComposerImpl
import v0.A_2

class SheetIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the two low changed bits read "unchanged" (value 2) and the composer
        // allows skipping; otherwise the icon is emitted again.
        if ((flags and 0xB) != 2 || !(composer as ComposerImpl).skipping) {
            IconKt.b(
                PainterResources_androidKt.painterResource(2131231732, composer, 56),
                null,
                null,
                A_2.j,
                composer,
                0xC30,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
    companion object {
        /**
         * Single shared instance, so every use passes the same lambda object.
         */
        val INSTANCE = SheetIconLambda()
    }
}
