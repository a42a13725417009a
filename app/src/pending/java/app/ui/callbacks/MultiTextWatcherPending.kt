/*
 * Routes TextWatcher callbacks to one of several widget types, chosen by kind; target is cast to
 * the type that matches that kind. Kinds 6, 8, 9 and 10 act in onTextChanged, and kinds 0 to 5 and
 * 7 act in afterTextChanged. Any other kind, and every beforeTextChanged call, does nothing. A
 * target whose type does not match its kind fails with ClassCastException at the cast.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.stripe.android.view.BecsDebitAccountNumberEditText
import com.stripe.android.view.CardInputWidget
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.PostalCodeEditText
import com.stripe.android.view.StripeEditText
import com.nordator.app.presentation.newfeedback.FeedbackActivityRedesign
import databinding.ChangeListener
import payment.spay.Q3_2
import payment.spay.R0_2
import payment.spay.ma_2
import reporting.TextChangeReporter
import ru.evtatia.sdk.kassa.payments.R_2
import spay.sdk.view.PhoneNumberCompositeView
import spay.sdk.view.otpTextView.SpayOtpTextView

/**
 * The kinds of [app.ui.callbacks.MultiTextWatcher] that are still pending (README), kept
 * here unchanged: Stripe and pay-SDK fields, another version's feedback screen (the tour-code screens' kinds 11 and 12 are in the build).
 */
class MultiTextWatcherPending(
    val target: Any?,
    /** Для какого поля ввода работает этот наблюдатель; от него зависит тип [target] */
    val kind: Int,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // These kinds act in afterTextChanged, or nowhere, so here they are explicit no-ops.
            0, 1, 2, 3, 4, 5, 7, 11, 12 -> {}
            6 -> {
                (target as ChangeListener?)?.onChange()
            }
            8 -> {
                // The non-null assertion throws NullPointerException if the watcher ever receives
                // null text.
                val text = s!!
                val widget = target as SpayOtpTextView
                // before > count means characters were removed; deleting one character gives
                // before = 1 and count = 0, which clears the field. Typing sets the OTP from the
                // full text instead.
                if (before > count) {
                    widget.b?.setText(R_2.string.spay_empty_string)
                } else {
                    widget.setOTP(text)
                    SpayOtpTextView.a(widget, text.length)
                }
                // The listener update runs after both the deletion and the typing branches.
                val listener = widget.spayOtpListener
                if (listener != null) {
                    val owner = (listener as Q3_2).a
                    (owner.s() as R0_2).b(ma_2(text.toString()))
                    // A second update is sent when the text length equals the widget's f.
                    if (text.length == widget.f) {
                        (owner.s() as R0_2).b(ma_2(text.toString()))
                    }
                }
            }
            9 -> {
                (target as TextChangeReporter).report(true, "text_changed")
            }
            10 -> {
                (target as FeedbackActivityRedesign).viewModel.reviewText = s.toString()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            // Kinds 0, 2 and 4 hide the field's error state as soon as the text changes.
            0 -> { (target as BecsDebitAccountNumberEditText).setShouldShowError(false) }
            1 -> {
                val widget = target as CardInputWidget
                CardInputWidget.a(widget)
            }
            2 -> { (target as CardMultilineWidget).setShouldShowErrorIcon(false) }
            3 -> {
                val widget = target as CvcEditText
                widget.setShouldShowError(false)
                // Once the CVC reaches its maximum length, the completion callback is fired.
                if (widget.s.isMaxCvc(CvcEditText.d(widget).b)) {
                    widget.getCompletionCallback().invoke()
                }
            }
            4 -> { (target as PostalCodeEditText).setShouldShowError(false) }
            // A null Editable is forwarded as an empty string.
            5 -> { (target as StripeEditText).f?.onTextChanged(s?.toString() ?: "") }
            7 -> {
                val widget = target as PhoneNumberCompositeView
                // Flag b guards against re-entry, because setText below fires this watcher again.
                // Setting b before setText and clearing it afterwards makes that nested call
                // return at once.
                if (widget.b || s == null) return
                widget.b = true
                val text = PhoneNumberCompositeView.a(s.toString())
                widget.setText(text)
                // Places the cursor at the end of the reformatted text.
                widget.setSelection(text.length)
                widget.b = false
            }
        }
    }
}
