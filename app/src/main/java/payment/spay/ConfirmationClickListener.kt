/*
 * Debounces taps on a confirmation control. A click is dropped when it comes less than 400 ms
 * after the last accepted click in the lastClickTime holder. Otherwise the new time is recorded
 * and one action goes to the host's view model: kind 0 sends CONFIRM, and every other kind sends
 * CANCEL.
 */
package payment.spay

import android.view.View
import kotlin.jvm.internal.Ref

class ConfirmationClickListener(
    private val lastClickTime: Ref.LongRef,
    private val host: ConfirmationFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val now = android.os.SystemClock.elapsedRealtime()
                // Example: a click at 1300 ms after one accepted at 1000 ms gives 300, which is
                // under 400, so it is ignored and the stored time stays 1000.
                if (now - lastClickTime.element < 400L) {
                    return
                }
                lastClickTime.element = android.os.SystemClock.elapsedRealtime()
                (host.sink() as ConfirmationViewModel).onEvent(ConfirmationAction.CONFIRM)
            }

            else -> {
                val now = android.os.SystemClock.elapsedRealtime()
                if (now - lastClickTime.element < 400L) {
                    return
                }
                lastClickTime.element = android.os.SystemClock.elapsedRealtime()
                (host.sink() as ConfirmationViewModel).onEvent(ConfirmationAction.CANCEL)
            }
        }
    }
}
