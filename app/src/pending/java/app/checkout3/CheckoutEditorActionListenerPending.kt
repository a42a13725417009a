package app.checkout3

import android.view.KeyEvent
import android.widget.TextView
import payment.spay.BnplOrderFragment2
import ru.evtatia.sdk.kassa.payments.contract.P_2

/**
 * The kinds of [app.checkout3.CheckoutEditorActionListener] that are still pending (README),
 * kept here unchanged: the pay SDK's order field and the kassa SDK's field.
 */
class CheckoutEditorActionListenerPending(
    val target: Any,
    val kind: Int,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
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

            else -> return false
        }
    }
}
