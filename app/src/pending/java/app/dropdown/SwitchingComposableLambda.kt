/*
 * Wraps one of three single-text composables behind a (Composer, Int) function: kind 0 draws a
 * dropdown label, kind 1 a header, and any other value an inventory tag, each with the lowest
 * changed bit set.
 */
package app.dropdown

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.inventory.ui3.InventoryItemComposables
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import sheet.HeaderUi

class SwitchingComposableLambda(
    val tag: String,
    val changedBits: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> DropdownUi.Label(tag, p1, updateChangedFlags(changedBits or 0x1))
            1 -> HeaderUi.Header(tag, p1, updateChangedFlags(changedBits or 0x1))
            else -> InventoryItemComposables.Tag(tag, p1, updateChangedFlags(changedBits or 0x1))
        }
    }
}
