/*
 * Replays a DropDownHint call with the captured text, seed, visible and active values. invoke
 * takes the Composer from p1, converts p2 and ignores it, sets bit 0 of changedBits through
 * updateChangedFlags, and returns Unit.
 */
package app.dropdown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class TextComposableLambda(val text: String, val seed: Long,
                           val visible: Boolean,
                           val active: Boolean, val changedBits: Int) : Lambda<Any?>(2),Function2<Any?, Any?, Any?> {

        override fun invoke(p1: Any?, p2: Any?) :Any? {
            val composer = p1 as Composer
            (p2 as Number).toInt()
            val cMask = updateChangedFlags(changedBits or 1)
                DropDownHint(text,seed,visible,active,composer,cMask)

            return Unit
        }
}
