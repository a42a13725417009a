package app.payments

import app.checkout3.PaymentViewModel
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.stripe.android.model.parsers.PaymentIntentJsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * Stripe's answer on a Google Pay payment's intent, handed to the payment view model the app's Koin
 * builds (nothing in the tree creates the handler: its Stripe call is nowhere, README):
 * a succeeded intent runs the success callback, a declined one and a failed request set their
 * messages and run the failure callback.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GooglePayResultHandlerTest {
    private fun intent(status: String) = PaymentIntentJsonParser().parse(JSONObject(
        """{"id":"pi_1","object":"payment_intent","amount":2400,"currency":"eur","livemode":false,"created":1,
           "client_secret":"pi_1_secret_2","payment_method_types":["card"],"status":"$status"}"""))!!

    @Test
    fun intentStatusAndErrorsReachThePayment() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val payment = app.getKoin().get<PaymentViewModel>()
        val calls = mutableListOf<String>()
        val handler = GooglePayResultHandler({ calls += "paid" }, payment, { calls += "failed" })

        handler.onSuccess(intent("succeeded"))
        assertEquals(listOf("paid"), calls)
        assertEquals(null, payment.viewModelState.value)

        handler.onSuccess(intent("requires_payment_method"))
        assertEquals(R.string.payment_declined, payment.viewModelState.value)
        handler.onError(IllegalStateException("Your card has expired"))
        assertEquals(R.string.payment_expired, payment.viewModelState.value)
        assertEquals(listOf("paid", "failed", "failed"), calls)
    }
}
