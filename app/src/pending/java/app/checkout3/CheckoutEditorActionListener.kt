package app.checkout3

import android.view.KeyEvent
import android.widget.TextView
import app.event.coroutines.hideFragmentKeyboard
import app.event.coroutines.isSearchAction
import payment.spay.BnplOrderFragment2
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import ru.evtatia.sdk.kassa.payments.contract.P_2
import cylero.CyleRoEnterFragment

// kind selects which of the merged editor action handlers this instance acts as.
class CheckoutEditorActionListener(
    val target: Any,
    val kind: Int,
) : TextView.OnEditorActionListener {
    /**
     * Kinds zero, three and four always return true, so the editor action is consumed even when
     * nothing was done.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as CheckoutPaymentFragment
                // Action id 6 is the IME done action; only it applies the promo code.
                if (actionId == 6) {
                    val viewModel = fragment.viewModel
                    val text = fragment.binding.emailInput.text?.toString().orEmpty()
                    viewModel.applyPromoCode(text)
                }
                return true
            }

            1 -> {
                val fragment = target as BnplOrderFragment2
                // Key code 66 is Enter; the key event is consumed on both down and up, but
                // onDonePressed runs only on the up action, so one press submits once.
                if (event?.keyCode == 66) {
                    if (event.action == 1) {
                        fragment.onDonePressed()
                    }
                    return true
                }
                // Without a key event, the IME done action submits and is consumed; any other
                // action returns false and passes on.
                if (actionId == 6) {
                    fragment.onDonePressed()
                    return true
                }
                return false
            }

            2 -> {
                return P_2.a(target as P_2, textView, actionId, event)
            }

            3 -> {
                val fragment = target as CyleRoEnterFragment
                // The keyboard is hidden before submitting so it is gone before the code is
                // processed.
                if (isSearchAction(actionId, event)) {
                    hideFragmentKeyboard(fragment)
                    fragment.submitCyleRo()
                }
                return true
            }

            else -> {
                val fragment = target as CyleRoIntroFragment
                if (isSearchAction(actionId, event)) {
                    hideFragmentKeyboard(fragment)
                    fragment.applyCode()
                }
                return true
            }
        }
    }
}
