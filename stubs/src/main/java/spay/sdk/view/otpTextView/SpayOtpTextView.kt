// Stand-in for the pay SDK's one-time password field (spay.sdk.view.otpTextView, not served here):
// keeps the code typed so far, shows it in its text view, and tells its listener when the code has
// its full length.
package spay.sdk.view.otpTextView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class SpayOtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The view that shows the code. */
    @JvmField
    var b: TextView? = TextView(context).also { addView(it) }

    /** The full length of a code. */
    @JvmField
    var f: Int = 5

    /** Told of the code (set by the SDK screen that owns the field). */
    var spayOtpListener: Any? = null

    var otp: String = ""
        private set

    var complete: Boolean = false
        private set

    fun setOTP(text: CharSequence) {
        otp = text.toString().take(f)
        b?.text = otp
    }

    companion object {
        /** Marks the code complete once length characters reach the full length. */
        @JvmStatic
        fun a(view: SpayOtpTextView, length: Int) {
            view.complete = length >= view.f
        }
    }
}
