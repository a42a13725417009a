package app.checkout3

import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/**
 * The checkout's payment choice: the payment view model the app's Koin builds asks Google Pay
 * whether it can pay; with no Google Pay service here the answer is no, so Google Pay is not
 * offered and the option 2131362286 is selected.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GooglePayChoiceTest {
    @Test
    fun withoutGooglePayTheCheckoutSelectsTheOtherOption() {
        grantManifestPermissions()
        // Started before the app reads its base URL (once per JVM), as for every other test of the app.
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val payment = app.getKoin().get<PaymentViewModel>()
        val scope = MainScope()

        payment.checkAvailability(app, scope)
        idleUntil { payment.isProcessing.value != null }
        scope.cancel()

        assertEquals(false, payment.isProcessing.value)
        assertEquals(2131362286, payment.selectedId.value)
    }
}
