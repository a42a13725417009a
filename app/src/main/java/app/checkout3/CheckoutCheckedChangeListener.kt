package app.checkout3

import android.widget.CompoundButton

// kind selects which of the merged checked-change handlers this instance acts as.
class CheckoutCheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each kind casts target to a different type, so a listener built with the wrong target throws
     * ClassCastException on first use.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as CheckoutPaymentFragment
                // Only a check, never an uncheck, is tracked.
                if (isChecked) {
                    fragment.trackEvent("click_card_button_option", null)
                }
            }

            // Kinds 1 to 3 (pay SDK, kassa and chip) stand in CheckoutCheckedChangeListenerPending (pending).
            else -> throw IllegalStateException("CheckoutCheckedChangeListener kind $kind is still pending")
        }
    }
}
