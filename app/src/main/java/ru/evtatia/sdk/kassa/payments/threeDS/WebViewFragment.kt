package ru.evtatia.sdk.kassa.payments.threeDS

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The kassa SDK's 3-D Secure page (written from its lambdas: [WebViewComposeContent] draws it,
 * [WebViewBackCallback] takes back, [WebViewFragmentSupplier] holds its callbacks): the payment's
 * confirmation URL in a web view, with a progress bar while a page loads. The bank's page sends the user
 * back to [REDIRECT_URL], which ends the screen as confirmed; back on the first page ends it as cancelled.
 */
class WebViewFragment : Fragment() {
    @JvmField
    var webView: WebView? = null
    @JvmField
    val progress = MutableStateFlow(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                @Deprecated("the form WebViewClient's other form hands on to")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    url.startsWith(REDIRECT_URL).also { returned -> if (returned) finishConfirmed() }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    this@WebViewFragment.progress.value = true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    WebViewFragmentSupplier(this@WebViewFragment, 1).invoke()
                }
            }
            loadUrl(WebViewFragmentSupplier(this@WebViewFragment, 0).invoke() as String)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, WebViewBackCallback(this))
        return ComposeView(requireContext()).apply {
            setContent { WebViewComposeContent(this@WebViewFragment).invoke(currentComposer, 0) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroy()
        webView = null
    }

    /** The user leaves the page: the payment is not confirmed. */
    fun onCloseActivity() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
    }

    private fun finishConfirmed() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    companion object {
        /** Where the bank's page returns to once the payment is confirmed (the payment's return_url). */
        const val REDIRECT_URL = "ru.evtatia.sdk.kassa.payments://3ds/return"
        private const val ARG_URL = "confirmationUrl"

        fun newInstance(confirmationUrl: String) = WebViewFragment().apply { arguments = bundleOf(ARG_URL to confirmationUrl) }

        /** The confirmation URL the page opens. */
        @JvmStatic
        fun firstCallback(fragment: WebViewFragment): Any = fragment.requireArguments().getString(ARG_URL).orEmpty()

        /** A page has loaded: its progress bar goes. */
        @JvmStatic
        fun secondCallback(fragment: WebViewFragment): Any {
            fragment.progress.value = false
            return Unit
        }
    }
}

/** The page: the web view, and over it while a page loads the bar of its loading (the web view's progress). */
@Composable
fun WebViewPage(fragment: WebViewFragment, progress: Boolean) {
    Box(Modifier.fillMaxSize()) {
        fragment.webView?.let { view ->
            AndroidView(factory = { view }, modifier = Modifier.fillMaxSize())
            if (progress) LinearProgressIndicator(progress = { view.progress / 100f }, modifier = Modifier.fillMaxWidth())
        }
    }
}
