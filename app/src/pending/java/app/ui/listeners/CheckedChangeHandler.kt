/*
 * Reacts to a compound button's checked change in one of four ways chosen by kind. Each branch
 * casts payload and owner to the types its kind expects, so a mismatched pair throws
 * ClassCastException. Kinds 0 and 1 mark a filter item selected and notify the filters adapter's
 * listener. Kind 2 updates the selected-language set and the adapter's lastPosition counter. Other
 * kinds toggle a view's enabled state and pass the new state on.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.nordator.app.presentation.common.SelectLangAdapter
import com.nordator.app.presentation.common.data.LanguageInfo
import com.nordator.app.presentation.screens.city.adapters.FiltersAdapter
import com.nordator.app.presentation.screens.city.data.CheckboxItem
import com.nordator.app.presentation.screens.city.data.RatingItem
import payment.spay.B5_2
import payment.spay.B6_2
import payment.spay.Lc_2
import payment.spay.ve_2

class CheckedChangeHandler(
    val kind: Int,
    val payload: Any?,
    val owner: Any?,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val item = payload as CheckboxItem
                val adapter = owner as FiltersAdapter
                item.selected = isChecked
                adapter.listener?.notifyChanged()
            }
            1 -> {
                val item = payload as RatingItem
                val adapter = owner as FiltersAdapter
                item.selected = isChecked
                adapter.listener?.notifyChanged()
            }
            2 -> {
                val holder = payload as SelectLangAdapter.LangViewHolder
                val info = owner as LanguageInfo
                // If the listener or its set is null, the set is left unchanged, but lastPosition
                // below still moves.
                holder.listener?.selectedLanguages?.let { set ->
                    if (isChecked) {
                        // A null code falls back to the same value on add and on remove, so a
                        // check and an uncheck stay paired.
                        set.add(info.code ?: "")
                    } else {
                        set.remove(info.code ?: "")
                    }
                }
                // Keep the adapter's count of checked languages in step.
                val adapter = holder.adapter
                if (isChecked) adapter.lastPosition++ else adapter.lastPosition--
            }
            else -> {
                val holder = payload as B6_2
                val fragment = owner as B5_2
                holder.e.isEnabled = isChecked
                (fragment.s() as ve_2).b(Lc_2(isChecked))
            }
        }
    }
}
