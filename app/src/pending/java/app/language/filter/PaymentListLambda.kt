/*
 * Supplies item bodies for lazy lists. Each instance holds three captured values and a variant,
 * and invoke receives a LazyItemScope, an index, a composer and a change mask. Variant 0 shows one
 * language option per index, with its selected state and a remembered click action. Variant 1
 * reads an inventory item from a paging source and shows its card together with the map entry for
 * its booking code. Any other variant shows a list entry row, followed by a divider for every
 * index but the last. The index must be in range for the captured lists, or the list access
 * throws.
 */
package app.language.filter

import Y.F_2
import actions.ClickActionLambda
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import b0.m
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.common.data.LanguageInfo
import inventory.InventoryItemComposables
import inventory.InventoryViewModel
import kotlin.jvm.internal.Lambda
import language.LanguageFilterViewModel
import language.LanguageSelection
import list.ListEntryComposables
import model.ListEntry

/** Lazy list item lambdas shared by several screens; [variant] selects the body. */
class PaymentListLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as b0.l
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                // The 6 bits are filled only when the caller left them zero: 4 when g(scope) is
                // true, 2 otherwise. The 0x30 bits likewise get 32 or 16 from e(index).
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as m).g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as m).e(index)) 32 else 16)
                }
                // 0x93 keeps bits 0, 1, 4 and 7. 146 means bits 1, 4 and 7 are set with bit 0
                // clear, the only case in which shouldRun is false. Example: dirty 0x92 gives 146,
                // so shouldRun is false.
                val shouldRun = (dirty and 0x93) != 146
                val forceBit = dirty and 1
                val composerImpl = composer as m
                if (composerImpl.P(forceBit, shouldRun)) {
                    val info = (first as ArrayList<*>)[index] as LanguageInfo
                    // Selection is decided by membership in selectedLanguages, so it depends on
                    // how LanguageInfo compares for equality.
                    val isSelected = (second as LanguageSelection).selectedLanguages.contains(info)
                    composerImpl.Z(-777062463)
                    val viewModel = third as LanguageFilterViewModel
                    val depsChanged = composerImpl.g(viewModel) or composerImpl.g(info)
                    var remembered = composerImpl.M()
                    if (depsChanged || remembered === b0.l.a_2.a) {
                        // ClickActionLambda(27, viewModel, info) is rebuilt whenever g reports a
                        // change in either viewModel or info, so each row's action refers to its
                        // own info.
                        remembered = ClickActionLambda(27, viewModel, info)
                        composerImpl.k0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    LanguageFilterComposables.LanguageOption(info, isSelected, onClick, composerImpl, 3072)
                } else {
                    composerImpl.S()
                }
                Unit
            }
            1 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as b0.l
                val changed = (changedArg as Number).toInt()
                // The 0x70 bits are filled from e(index) only when left zero. The result is masked
                // with 0x2d1 (bits 0, 4, 6, 7 and 9) and compared with 144 (bits 4 and 7) before
                // C() is called.
                if (((if ((changed and 0x70) == 0) changed or (if ((composer as m).e(index)) 32 else 16) else changed) and 0x2d1)
                    == 144 && (composer as m).C()) {
                    (composer as m).S()
                } else {
                    val pagingItems = first as B3.b_2
                    // pagingItems.c.c(index) is called with the index before the item is read
                    // through a(). A null item draws nothing.
                    pagingItems.c.c(index)
                    val item = pagingItems.a().get(index) as InventoryItem?
                    if (item != null) {
                        val booking = item.booking
                        // code is null when the item has no booking, and the map is then looked up
                        // with a null key.
                        val code = booking?.code
                        InventoryItemComposables.InventoryItemCard(item, (second as Map<*, *>)[code] as Pair<*, *>?, third as InventoryViewModel, composer, 8)
                    }
                }
                Unit
            }
            else -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as b0.l
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as m).g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as m).e(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val forceBit = dirty and 1
                val composerImpl = composer as m
                if (composerImpl.P(forceBit, shouldRun)) {
                    // The row reads its entry from first and passes second as the callback, with
                    // 384 as the mask.
                    ListEntryComposables.ListEntryRow((first as List<*>)[index] as ListEntry, second as Function1<*, *>, composerImpl, 384)
                    // Divider between entries, not after the last one
                    if (index < (third as List<*>).size - 1) {
                        F_2.a(S_2.c(Modifier.a_2.a, 1.0f), 1, S0.a_2.a(composerImpl, 2131099696), composerImpl, 54, 0)
                    }
                } else {
                    composerImpl.S()
                }
                Unit
            }
        }
    }
}
