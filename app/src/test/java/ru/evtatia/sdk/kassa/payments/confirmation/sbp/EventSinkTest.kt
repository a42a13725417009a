package ru.evtatia.sdk.kassa.payments.confirmation.sbp

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The kassa SDK's SBP confirmation in its confirmation activity (nothing in the tree opens it: the app asks for a
 * bank card's confirmation, so it opens through the SDK's router): the payment's banks from the kassa server, searched
 * by name; the bank chosen opens its app with the payment's SBP link.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EventSinkTest {
    @Test
    fun theChosenBankOpensItsAppWithTheLink() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val payment = server.state.newKassaPayment()
        val intent = Checkout.createConfirmationIntent(RuntimeEnvironment.getApplication(), "http://localhost/3ds", PaymentMethodType.BANK_CARD, "", "")
        val kassa = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
        RouterImpl(kassa).navigate(EventSink.newInstance("sbp:$payment"))
        val root = kassa.window.decorView
        idleUntil { "Bank One" in ScreenTexts.collect(root) }
        assertTrue(typeIntoField(root, "two"))
        idleUntil { "Bank One" !in ScreenTexts.collect(root) }
        assertFalse("Bank One" in ScreenTexts.collect(root))
        assertTrue(ScreenTexts.clickText(root, "Bank Two"))
        var opened: Intent? = null
        idleUntil { shadowOf(kassa).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertTrue(opened!!.dataString!!.startsWith("banktwo://") && opened!!.dataString!!.endsWith("kassa/sbp/$payment"))
    }

    private fun typeIntoField(root: View, text: String): Boolean {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val fields = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        return fields.firstOrNull()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
    }
}
