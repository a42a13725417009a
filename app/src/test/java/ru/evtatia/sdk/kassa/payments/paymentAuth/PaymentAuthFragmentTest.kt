package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.os.Looper
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.await
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.backend.BackendServer

/**
 * The kassa SDK's payment auth screen, as its tokenize screen opens it: a payment above the kassa server's limit
 * asks for the payer's code (Confirm off while it is checked); a wrong one shows the server's answer, the right one sends
 * the card again and the token ends the SDK.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentAuthFragmentTest {
    @Test
    fun aLargePaymentIsConfirmedWithTheCodeBeforeItsToken() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val request = Checkout.createTokenizeIntent(RuntimeEnvironment.getApplication(),
            Amount(BigDecimal("1500.00"), Currency.getInstance("RUB")), setOf(PaymentMethodType.BANK_CARD))
        val kassa = Robolectric.buildActivity(CheckoutActivity::class.java, request).setup().get()
        val root = kassa.window.decorView
        idleUntil { "Bank card" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Bank card"))
        idleUntil { "Card number" in ScreenTexts.collect(root) }
        listOf("4242424242424242", "12/40", "123").forEachIndexed { i, text -> assertTrue(typeIntoField(root, i, text)) }
        idleUntil { "123" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Pay "))

        idleUntil { "Confirm" in ScreenTexts.collect(root) }
        assertTrue(kassa.supportFragmentManager.fragments.last() is PaymentAuthFragment)
        val code = server.state.lastKassaAuthCode()!!
        val wrong = ((code[0] - '0' + 1) % 10).toString() + code.drop(1)
        assertTrue(typeIntoField(root, 0, wrong))
        idleUntil { wrong in ScreenTexts.collect(root) }
        // Held at the server while it is checked: Confirm is off, and a tap then sends the code no second time.
        synchronized(server.state) {
            assertTrue(ScreenTexts.clickText(root, "Confirm"))
            idleUntil { confirmIsOff(root) }
            assertTrue(confirmIsOff(root))
            ScreenTexts.clickText(root, "Confirm")
        }
        idleUntil { "wrong code, attempts left: 2" in ScreenTexts.collect(root) }
        assertTrue(typeIntoField(root, 0, code))
        idleUntil { code in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Confirm"))
        idleUntil { kassa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(kassa).resultCode)
        assertTrue(shadowOf(kassa).resultIntent.getStringExtra(Checkout.EXTRA_PAYMENT_TOKEN)!!.startsWith("kt-"))
    }

    /**
     * After a failure the screen's Retry stays on while the code is asked for again (no progress shows), so a second tap
     * can come: answered, it would ask for a second code once the first had come, and the first code, the one the payer got
     * first, would be refused as wrong (an attempt lost).
     */
    @Test
    fun aSecondRetryWhileTheCodeIsAskedForLeavesTheFirstCodeToConfirm() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val amount = Amount(BigDecimal("1500.00"), Currency.getInstance("RUB"))
        @Suppress("UNCHECKED_CAST")
        val viewModel = PaymentAuthFragment.newInstance(amount).viewModelFactory.create(RuntimeViewModel::class.java) as PaymentAuthViewModel
        /** The next state [shown] takes after [action] (or the first one, with none). */
        fun next(action: PaymentAuthAction?, shown: (PaymentAuthState) -> Boolean): PaymentAuthState {
            val state = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) {
                viewModel.states.drop(if (action == null) 0 else 1).first(shown)
            }
            action?.let(viewModel::handleAction)
            return await(state)
        }
        val answered = { state: PaymentAuthState -> state is PaymentAuthState.Content && state.error != null || state is PaymentAuthState.Failed
            || state is PaymentAuthState.Success }
        next(null) { it is PaymentAuthState.Content }
        // Three wrong codes end the confirmation; a fourth Confirm fails, and the screen offers its Retry.
        val wrong = server.state.lastKassaAuthCode()!!.let { ((it[0] - '0' + 1) % 10).toString() + it.drop(1) }
        repeat(3) { next(PaymentAuthAction.Confirm(wrong), answered) }
        assertTrue(next(PaymentAuthAction.Confirm(wrong), answered) is PaymentAuthState.Failed)

        // Retry tapped twice: the first code is asked for (and reaches the payer) before the screen goes on.
        viewModel.handleAction(LoadPaymentAuth(amount, false))
        viewModel.handleAction(LoadPaymentAuth(amount, false))
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 30_000
        while (server.state.lastKassaAuthCode() == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val firstCode = server.state.lastKassaAuthCode()!!
        next(null) { it is PaymentAuthState.Content }
        val answer = next(PaymentAuthAction.Confirm(firstCode), answered)
        assertTrue("$answer", answer is PaymentAuthState.Success)
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun confirmIsOff(root: View) = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .any { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Confirm" } == true && SemanticsProperties.Disabled in node.config }

    private fun typeIntoField(root: View, index: Int, text: String): Boolean {
        val fields = views(root).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        return fields.getOrNull(index)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
    }
}
