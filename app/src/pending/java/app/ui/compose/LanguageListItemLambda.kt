/*
 * Item content for a lazy language list. For each index it shows languages[index] as a
 * LanguageItem, marked when (selected as b0.y1_2).i() equals that index. Its select handler is an
 * IndexSelectLambda with the index, onSelect, voices and selected. The index must lie within
 * languages, or the lookup throws.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse
import selection.IndexSelectLambda

class LanguageListItemLambda(
    val languages: List<LangsVoicesResponse>,
    val selected: b0.q0_2,
    val onSelect: Function1<Any, Unit>,
    val voices: List<*>
) : Function4<LazyItemScope, Int, b0.l, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: b0.l, changed: Int) {
        // Example: with changed = 0, the 6 and 0x30 bits are clear, so 4 or 2 comes from
        // g(lazyItemScope) and 32 or 16 from e(index).
        var dirty = if ((changed and 6) == 0) {
            (if ((composer as b0.m).g(lazyItemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as b0.m).e(index)) 32 else 16)
        }
        // 146 is 0x92, so shouldCompose is false only when those masked bits equal exactly 0x92.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composer as b0.m
        if (composerImpl.P(dirty and 1, shouldCompose)) {
            LanguagePickers.LanguageItem(
                languages[index],
                (selected as b0.y1_2).i() == index,
                IndexSelectLambda(index, onSelect, voices, selected, 2),
                composerImpl,
                3080
            )
        } else {
            composerImpl.S()
        }
    }
}
