package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.SharedFlow
import ru.evtatia.sdk.march.RuntimeViewModel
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
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.navigation.RouterImpl
import ru.evtatia.sdk.kassa.payments.threeDS.ConfirmationActivity
import stubs.backend.BackendServer

/**
 * The kassa SDK's SberPay confirmation in its confirmation activity (nothing in the tree opens it: the app asks for a
 * bank card's confirmation, so it opens through the SDK's router): a payment the kassa server has pending goes to the
 * SberPay SDK, which is not on this device (the pay SDK stand-in), so it ends in the error; close ends unpaid.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ItemComposablesTest {
    @Test
    fun aPendingPaymentEndsUnpaidWithoutTheSberPayApp() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val payment = server.state.newKassaPayment()
        val intent = Checkout.createConfirmationIntent(RuntimeEnvironment.getApplication(), "http://localhost/3ds", PaymentMethodType.BANK_CARD, "", "")
        val kassa = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        RouterImpl(kassa).navigate(ItemComposables.newInstance("sberpay:$payment", "stand-in"))
        val root = kassa.window.decorView
        idleUntil { kassa.supportFragmentManager.fragments.lastOrNull() is ItemComposables }
        val states = ViewModelProvider(kassa.supportFragmentManager.fragments.last())[RuntimeViewModel::class.java].states as SharedFlow<*>
        idleUntil { "SberPay is not available on this device" in states.replayCache.toString() }
        assertTrue(states.replayCache.toString(), "SberPay is not available on this device" in states.replayCache.toString())
        assertTrue(ScreenTexts.clickText(root, "Close"))
        idleUntil { kassa.isFinishing }
        assertTrue(kassa.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(kassa).resultCode)
    }
}
