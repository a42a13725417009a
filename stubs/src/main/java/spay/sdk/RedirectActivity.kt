// Stand-in for the pay SDK's redirect screen (spay.sdk.RedirectActivity, not served here; the pay
// SDK is a billing service): a plain activity that holds the screen's view model and web view as
// the SDK code in the app sets and reads them (its new-intent listeners are the activity's own),
// shows a spinner while a redirect is pending, and checks a payment's result: the payment service
// can't be had, so the payment is unpaid and the screen closes.
package spay.sdk

import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

open class RedirectActivity : AppCompatActivity() {
    /** The screen's view model (the SDK code's own type), set by that code. */
    @JvmField var b: Any? = null

    /** The page that the redirect loads, when the screen has one. */
    @JvmField var f: WebView? = null

    val viewModel: Any? get() = b
    val webView: WebView? get() = f

    /** Shows a spinner in place of the screen's content. */
    fun showProgress() {
        setContentView(ProgressBar(this))
    }

    /** Checks the payment the [token] stands for: unpaid here, so the screen closes. */
    fun checkResult(token: Any) {
        finish()
    }
}
