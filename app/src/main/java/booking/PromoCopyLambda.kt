/*
 * Calls for a no-argument callback branch on kind: zero copies the held string to the clipboard,
 * toasts and logs an event, while other kinds hand that string to the Places SDK initializer.
 */
package booking

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.google.android.libraries.places.api.Places
import androidx.core.content.ContextCompat
import app.di2.AnalyticsTracker
import com.nordator.app.R

// kind 0: copy promo code to clipboard + show toast + analytics
// kind 1: initialize the Places SDK with the given string as key
class PromoCopyLambda(
    private val context: Context,
    private val promoCode: String,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Any non-zero kind, not only 1, takes the Places branch.
        when (kind) {
            0 -> {
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                val code = promoCode
                // Without a clipboard service the copy is skipped, yet the toast and event still
                // run; the code is also the clip label.
                clipboard?.setPrimaryClip(ClipData.newPlainText(code, code))
                Toast.makeText(context, R.string.promo_code_copied, Toast.LENGTH_SHORT).show()
                AnalyticsTracker.logEvent(context, "booking_promocode_copied", null)
            }
            else -> Places.initializeWithNewPlacesApiEnabled(context, promoCode)
        }
    }
}
