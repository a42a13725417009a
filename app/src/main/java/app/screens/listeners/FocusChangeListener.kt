/*
 * Handles focus changes on a booking form's contact fields, with the field picked by type. It
 * records a screen event and, for email and phone, validates the value through the owner's view
 * model, showing an error dialog when focus leaves on invalid input.
 */
package app.screens.listeners

import android.view.View
import app.event.coroutines.showFragmentErrorDialog
import com.nordator.app.R

class FocusChangeListener(
    private val owner: BookingFragment,
    private val type: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // 0 is first name, 1 last name and 2 email; any other value is handled as phone.
        when (type) {
            0 -> {
                if (hasFocus) {
                    owner.trackScreenEvent("first_name_click_field")
                }
            }
            1 -> {
                if (hasFocus) {
                    owner.trackScreenEvent("last_name_click_field")
                }
            }
            2 -> {
                val viewModel = owner.viewModel
                val isValidEmail = viewModel.isValidEmail(owner.binding.etEmail.text.toString())
                // Leaving the field with a valid email also falls to the else branch and records
                // the click event.
                if (!hasFocus && !isValidEmail) {
                    owner.showFragmentErrorDialog(R.string.chatify_lead_capture_invalid_email)
                    val layout = owner.binding.tilEmail
                    owner.showFieldError(layout, R.string.chatify_lead_capture_hint_email)
                } else {
                    owner.trackScreenEvent("email_click_field")
                }
            }
            else -> {
                val viewModel = owner.viewModel
                val isValidPhone = viewModel.isValidPhone(owner.binding.mPhoneCountryPicker.fullNumberWithPlus)
                if (!hasFocus && !isValidPhone) {
                    owner.showFragmentErrorDialog(R.string.chatify_lead_capture_invalid_phone_number)
                } else {
                    owner.trackScreenEvent("phone_number_click_field")
                }
            }
        }
    }
}
