package ru.evtatia.sdk.kassa.payments.unbind.ui

import android.app.Activity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evtatia.sdk.kassa.payments.Checkout
import stubs.backend.BackendServer
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.navigation.UnbindCardResult
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListFragment
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import java.math.BigDecimal
import java.util.Currency

/**
 * The unbind-card screen over the SDK's option list (nothing in the tree opens it: a linked card's menu is
 * pending, so it opens through the SDK's router as that menu would): unbinding answers the list with the card.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UnbindCardFragmentTest {
    @Test
    fun unbindAnswersTheOptionListWithTheCard() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Checkout.createTokenizeIntent(RuntimeEnvironment.getApplication(), Amount(BigDecimal("100.00"), Currency.getInstance("RUB")), setOf(PaymentMethodType.BANK_CARD))
        val kassa = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val root = kassa.window.decorView
        idleUntil { "Bank card" in ScreenTexts.collect(root) }
        var answer: Any? = null
        kassa.supportFragmentManager.setFragmentResultListener(PaymentOptionListFragment.RESULT_KEY, kassa) { _, result ->
            answer = result.getSerializable("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_EXTRA")
        }
        RouterImpl(kassa).navigate(UnbindCardFragment.newInstance("4242"))
        idleUntil { "Card •••• 4242" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Unbind card"))
        idleUntil { kassa.isFinishing }
        assertEquals(UnbindCardResult("4242"), answer)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kassa).resultCode)
    }
}
