/*
 * Fills the verify screen from a verified-or-not flag. The title, body and error text come from
 * one of two resource sets, followed by the email hint and the phone fields. The view model's
 * observable fields carry the results to the view.
 */
package agreement

import kotlin.jvm.internal.Lambda

class PhoneFieldUpdater(
    val fragment: SignInFragment2,
    val name: String?,
    val detailResId: Int,
    val email: String?,
    val phoneNumber: String?
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        // A null flag takes the unverified branch, the same as false.
        val isEmailVerified = it as Boolean?
        val name = name
        val detailResId = detailResId
        val fragment = fragment
        if (isEmailVerified != null && isEmailVerified) {
            fragment.binding.errorText.setText(2132018750)
            fragment.getViewModel().verifyTitle.set(
                if (name != null && name.isBlank() == false) {
                    name
                } else {
                    fragment.getString(2132018749)
                }
            )
            fragment.getViewModel().verifyBody.set(
                fragment.getString(if (detailResId == -1) 2132018747 else detailResId)
            )
        } else {
            fragment.binding.errorText.setText(2132018742)
            fragment.getViewModel().verifyTitle.set(
                if (name != null && name.isBlank() == false) {
                    name
                } else {
                    fragment.getString(2132018741)
                }
            )
            fragment.getViewModel().verifyBody.set(
                fragment.getString(if (detailResId == -1) 2132018738 else detailResId)
            )
        }
        val email = email
        if (email != null && email.length != 0) {
            fragment.getViewModel().emailHint.set(fragment.resources.getString(2132018748, email))
        } else {
            // An empty or null email clears the hint rather than keeping an old one.
            fragment.getViewModel().emailHint.set("")
        }
        val phoneNumber: String? = phoneNumber
        if (phoneNumber != null && phoneNumber.length != 0) {
            fragment.getViewModel().phoneNumberVisible.set(true)
            val countryCodePickerView = fragment.binding.countryCodePicker
            countryCodePickerView.c(true)
            // Read before setFullNumber, so the check below compares against the code selected
            // beforehand.
            val selectedCountryCodeWithPlus: String? = countryCodePickerView.getSelectedCountryCodeWithPlus()
            countryCodePickerView.setFullNumber(phoneNumber)
            // Stored in the view model as the picker formats it, with a leading plus.
            fragment.getViewModel().fullPhoneNumber.set(countryCodePickerView.getFullNumberWithPlus())
            if (phoneNumber.startsWith(selectedCountryCodeWithPlus!!, false)) {
                countryCodePickerView.c(true)
            }
            fragment.getViewModel().phoneNumberFilled.set(true)
        } else {
            // phoneNumberVisible is left unchanged here; only the filled flag is cleared.
            fragment.getViewModel().phoneNumberFilled.set(false)
        }
        return Unit
    }
}
