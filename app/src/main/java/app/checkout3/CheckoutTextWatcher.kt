package app.checkout3

import android.text.Editable
import android.text.TextWatcher

// kind selects which of the payment step's inputs this watcher serves: 0 the card number, 1 the
// expiry date, 2 the promo code.
class CheckoutTextWatcher(val fragment: CheckoutPaymentFragment, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // The promo code's button follows its text; the card fields' edits change nothing else here.
    override fun afterTextChanged(s: Editable?) {
        if (kind == 2) CheckoutPaymentFragment.updateApplyButton(fragment)
    }
}
