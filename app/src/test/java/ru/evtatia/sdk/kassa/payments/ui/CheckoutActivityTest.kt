package ru.evtatia.sdk.kassa.payments.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import app.di2.CityConfig
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowActivity.IntentForResult
import stubs.backend.BackendServer

/**
 * The kassa SDK's tokenize screen from the top-up sheet (a RUB payment): the option list, the card form, the
 * kassa server's refusal of a wrong card, then the token, which goes with the order to the backend.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutActivityTest {
    @Test
    fun topUpInRublesPaysWithTheKassaToken() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        CityConfig(app).preferences.edit().putString("currency", "RUB").commit()
        signIn(app, "buyer@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { "Tours left" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Tours left"))
        val tab = main.supportFragmentManager.findFragmentByTag("nested_posts")!!
        idleUntil { (tab.childFragmentManager.findFragmentByTag("PaymentBottomSheetFragment") as PaymentBottomSheetFragment?)?.viewModel?.state?.value?.currentPlan != null }
        val sheet = tab.childFragmentManager.findFragmentByTag("PaymentBottomSheetFragment") as PaymentBottomSheetFragment
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        var started: IntentForResult? = null
        idleUntil {
            started = generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == CheckoutActivity::class.java.name }
            started != null
        }
        val request = started!!.intent

        val kassa = Robolectric.buildActivity(CheckoutActivity::class.java, request).setup().get()
        val root = kassa.window.decorView
        idleUntil { "Bank card" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Bank card"))
        idleUntil { "Card number" in ScreenTexts.collect(root) }
        listOf("4242424242424241", "12/40", "123").forEachIndexed { i, text -> assertTrue(typeIntoField(root, i, text)) }
        idleUntil { "123" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Pay "))
        idleUntil { "invalid card number" in ScreenTexts.collect(root) }
        assertTrue(typeIntoField(root, 0, "4242424242424242"))
        idleUntil { "4242424242424242" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Pay "))
        idleUntil { kassa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(kassa).resultCode)

        // The token goes with the order to the backend: its kassa payment is made.
        val order = server.state.lastPaymentId()
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(kassa).resultIntent)
        idleUntil { sheet.viewModel.repository.yookassaPaymentResult.value != null }
        assertTrue(sheet.viewModel.repository.yookassaPaymentResult.value!!.id!!.startsWith("yk-$order-"))
    }

    private fun typeIntoField(root: View, index: Int, text: String): Boolean {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        val fields = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        return fields.getOrNull(index)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
    }
}
