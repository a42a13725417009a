package payment.spay

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import spay.sdk.RedirectActivity

/** The redirect screen's page client for one [token]: a load of the token's return address checks the payment's result. */
internal class WebViewClientImpl(
    private val redirectActivity: RedirectActivity,
    private val token: AppToken
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (!request.url.toString().startsWith(token.returnUrl)) return false
        redirectActivity.checkResult(token)
        return true
    }
}
