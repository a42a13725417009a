package ru.evtatia.sdk.kassa.payments.threeDS

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The kassa SDK's confirmation screen (written: what Checkout.createConfirmationIntent opens), the host of
 * its 3-D Secure page [WebViewFragment] for the payment's confirmation URL. Its result is RESULT_OK once
 * the bank's page returns to the SDK, RESULT_CANCELED when the user leaves the page.
 */
class ConfirmationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, WebViewFragment.newInstance(intent.getStringExtra(EXTRA_CONFIRMATION_URL).orEmpty()))
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_CONFIRMATION_URL = "ru.evtatia.sdk.kassa.payments.extra.CONFIRMATION_URL"
    }
}
