package ru.evtatia.sdk.kassa.payments.threeDS

import android.app.Activity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/** The kassa SDK's 3-D Secure page, opened as the payment step opens it. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConfirmationActivityTest {

    /** Back on the page's first page leaves it, and the payment is not confirmed. */
    @Test
    fun backLeavesThePageUnconfirmed() {
        grantManifestPermissions()
        val intent = Checkout.createConfirmationIntent(RuntimeEnvironment.getApplication(), "http://localhost/3ds", PaymentMethodType.BANK_CARD, "", "")
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()

        page.onBackPressedDispatcher.onBackPressed()

        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }
}
