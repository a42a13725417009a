/*
 * Handles keyboard editor actions for three fragments, using kind to choose which fragment target
 * is. Kind 0 applies CheckoutPaymentFragment's promo code. Higher kinds hide the keyboard and
 * submit the entered code in CyleRoEnterFragment or CyleRoIntroFragment when isSearchAction
 * accepts the action. Kinds 1 and 2 throw. Every handled kind returns true, so the action counts
 * as consumed even when nothing ran.
 */
package app.checkout3

import android.view.KeyEvent
import android.widget.TextView
import app.event.coroutines.hideFragmentKeyboard
import app.event.coroutines.isSearchAction
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import cylero.CyleRoEnterFragment

// kind selects which of the merged editor action handlers this instance acts as.
class CheckoutEditorActionListener(
    val target: Any,
    val kind: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as CheckoutPaymentFragment
                // 6 is EditorInfo.IME_ACTION_DONE, so only the Done key applies the code.
                if (actionId == 6) {
                    val viewModel = fragment.viewModel
                    val text = fragment.binding.tePromocode.text?.toString().orEmpty()
                    viewModel.applyPromoCode(text)
                }
                return true
            }

            // Kinds 1 and 2 (pay SDK and kassa fields) stand in CheckoutEditorActionListenerPending (pending).
            1, 2 -> throw IllegalStateException("CheckoutEditorActionListener kind $kind is still pending")

            3 -> {
                val fragment = target as CyleRoEnterFragment
                if (isSearchAction(actionId, event)) {
                    fragment.hideFragmentKeyboard()
                    fragment.submitCyleRo()
                }
                return true
            }

            else -> {
                // Any kind outside 0 to 3, including negative ones, reaches this branch, and the
                // cast throws if target is not a CyleRoIntroFragment.
                val fragment = target as CyleRoIntroFragment
                if (isSearchAction(actionId, event)) {
                    fragment.hideFragmentKeyboard()
                    fragment.applyCode()
                }
                return true
            }
        }
    }
}
