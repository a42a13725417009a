/*
 * Routes values coming from RedirectActivity's flows or callbacks back into the activity. It works
 * both as a one-argument function and as a flow collector whose emit just calls invoke. The mode
 * fixed at construction picks the branch. Boolean values add or dismiss at most one
 * SdkFlowBottomSheetDialogFragment, and pay results either show progress or install a web view
 * client before checking the result.
 */
package payment.spay

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

/**
 * Event handler of [RedirectActivity]; also the collector of its flows ([collectRedirectFlow]).
 *
 * @property mode 0 shows or hides the SDK flow bottom sheet for a Boolean value,
 * any other value handles a [PayResultBase] event.
 */
internal class RedirectEventHandler(
    private val redirectActivity: RedirectActivity,
    private val mode: Int
) : Function1<Any?, Unit>, FlowCollector<Any?> {

    override suspend fun emit(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val show = p1 as Boolean
                // Locking on the activity makes the look-up and the add or dismiss one step for
                // any caller that also locks the activity.
                synchronized(redirectActivity) {
                    if (show) {
                        if (redirectActivity.supportFragmentManager.fragments.none { it is SdkFlowBottomSheetDialogFragment }) {
                            redirectActivity.supportFragmentManager.beginTransaction()
                                .add(SdkFlowBottomSheetDialogFragment(), "SdkFlowBottomSheetDialogFragment")
                                .commit()
                        }
                    } else {
                        (redirectActivity.supportFragmentManager.fragments.firstOrNull { it is SdkFlowBottomSheetDialogFragment } as? SdkFlowBottomSheetDialogFragment)
                            ?.dismiss()
                    }
                }
            }

            else -> {
                // The cast throws for values that are not a PayResultBase, and subtypes other than
                // RedirectPending and AppToken fall through with no effect.
                val event = p1 as PayResultBase
                when (event) {
                    is RedirectPending -> redirectActivity.lifecycleScope.launch {
                        redirectActivity.showProgress()
                    }
                    is AppToken -> {
                        // The client receives the token before checkResult runs; when webView is
                        // null, only the check happens.
                        redirectActivity.webView?.webViewClient = WebViewClientImpl(redirectActivity, event)
                        redirectActivity.checkResult(event)
                    }
                }
            }
        }
    }
}
