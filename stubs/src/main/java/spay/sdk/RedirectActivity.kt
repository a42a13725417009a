// Stand-in for the pay SDK's redirect screen (spay.sdk.RedirectActivity, not served here; the pay
// SDK is a billing service): a plain activity that holds the screen's view model and web view as
// the SDK code in the app sets and reads them (its new-intent listeners are the activity's own).
package spay.sdk

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

open class RedirectActivity : AppCompatActivity() {
    /** The screen's view model (the SDK code's own type), set by that code. */
    @JvmField var b: Any? = null

    /** The page that the redirect loads, when the screen has one. */
    @JvmField var f: WebView? = null

    val viewModel: Any? get() = b
    val webView: WebView? get() = f
}
