package ru.evtatia.sdk.kassa.payments.paymentOptionList

import android.graphics.drawable.ColorDrawable
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.math.BigDecimal
import java.util.Currency
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardFragment
import stubs.backend.BackendServer

/**
 * A linked card's unbind click on the SDK's option list (nothing in the tree shows linked cards, so the test makes the
 * card's row item and its click handler over the list as a linked card's row would): the unbind-card screen opens
 * for the card's last four digits. Close, on the list or on the card form, ends the SDK unpaid.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OptionClickListenerTest {
    @Test
    fun unbindClickOpensTheUnbindScreenForTheCard() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val intent = Checkout.createTokenizeIntent(RuntimeEnvironment.getApplication(), Amount(BigDecimal("100.00"), Currency.getInstance("RUB")), setOf(PaymentMethodType.BANK_CARD))
        val kassa = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val root = kassa.window.decorView
        idleUntil { "Bank card" in ScreenTexts.collect(root) }
        val list = kassa.supportFragmentManager.fragments.filterIsInstance<PaymentOptionListFragment>().single()
        val card = BankCardOptionItem(1, "pi-1", null, ColorDrawable(), "•••• 4242", "Linked card", false, true, false)
        OptionClickListener(PaymentOptionListClickHandler(list), card, 2).onClick(root)
        idleUntil { "Card •••• 4242" in ScreenTexts.collect(root) }
        assertTrue(kassa.supportFragmentManager.fragments.last() is UnbindCardFragment)
    }

    /** Close, on the option list and on the card form, ends the SDK unpaid: cancelled, with no token. */
    @Test
    fun closeEndsTheSdkUnpaid() {
        grantManifestPermissions()
        BackendServer.startForApp()
        fun close(onCardForm: Boolean) {
            val intent = Checkout.createTokenizeIntent(RuntimeEnvironment.getApplication(), Amount(BigDecimal("100.00"), Currency.getInstance("RUB")), setOf(PaymentMethodType.BANK_CARD))
            val kassa = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
            val root = kassa.window.decorView
            idleUntil { "Bank card" in ScreenTexts.collect(root) }
            if (onCardForm) {
                assertTrue(ScreenTexts.clickText(root, "Bank card"))
                idleUntil { "Card number" in ScreenTexts.collect(root) }
            }
            assertTrue(ScreenTexts.clickText(root, "Close"))
            idleUntil { kassa.isFinishing }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(kassa).resultCode)
            assertNull(shadowOf(kassa).resultIntent?.getStringExtra(Checkout.EXTRA_PAYMENT_TOKEN))
        }
        close(onCardForm = false)
        close(onCardForm = true)
    }
}
