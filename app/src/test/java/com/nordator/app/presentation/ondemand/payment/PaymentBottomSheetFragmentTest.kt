package com.nordator.app.presentation.ondemand.payment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.ondemand.data.PlanVariant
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
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/**
 * The AI tab's balance top-up: "Tours left" opens the sheet with the backend's plans; the billing stand-in leaves a
 * card payment unpaid (its error shows), and one that the test pays adds the plan's tours to the tab's balance.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentBottomSheetFragmentTest {
    @Test
    fun buyingAPlanAddsItsTours() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, "buyer@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        val root = main.window.decorView
        idleUntil { ScreenTexts.collect(root).containsAll(listOf("Tours left", "1")) }
        assertTrue(ScreenTexts.clickText(root, "Tours left"))
        val tab = main.supportFragmentManager.findFragmentByTag("nested_posts")!!
        val sheet = openedSheet(tab)
        val sheetRoot = sheet.dialog!!.window!!.decorView
        assertTrue(ScreenTexts.collect(sheetRoot).toString(), "1 tour" in ScreenTexts.collect(sheetRoot))
        // Its title says what its name choose_payment_method says (not "Add tours").
        assertTrue(ScreenTexts.collect(sheetRoot).toString(), "Choose a payment method" in ScreenTexts.collect(sheetRoot))
        // Google Pay can't pay here (its stand-in is never ready): the card's row (the second) is the one chosen.
        idleUntil { sheet.viewModel.repository.isProcessing.value != null }
        assertEquals(1, sheet.viewModel.state.value.paymentTypeIndex)
        sheet.fillTestCard()

        // Unpaid: the payment's error.
        assertTrue(ScreenTexts.clickText(sheetRoot, "Pay "))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())

        // The card form leaves the sheet while the payment loads and comes back empty: filled again.
        val unpaidCard = sheet.viewModel.state.value.cardWidget
        idleUntil { sheet.viewModel.state.value.let { !it.isLoading && it.cardWidget != null && it.cardWidget !== unpaidCard } }
        sheet.fillTestCard()

        // Paid by the test before the app asks the order's state: the plan's five tours are added.
        payPaid(server, sheetRoot)
        idleUntil { "6" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.collect(root).toString(), "6" in ScreenTexts.collect(root) && sheet.dialog == null)

        // The same plan bought again adds its tours again: each purchase loads the tours left anew.
        assertTrue(ScreenTexts.clickText(root, "Tours left"))
        val again = openedSheet(tab)
        again.fillTestCard()
        payPaid(server, again.dialog!!.window!!.decorView)
        idleUntil { "11" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.collect(root).toString(), "11" in ScreenTexts.collect(root))
    }

    /**
     * The sheet's error shows once: the sheet made again (a rotation) does not show it again. Made again with no backend
     * (its plans not loaded again), the plan marked is the one chosen, which the sheet prices and pays.
     */
    @Test
    fun anErrorShownIsNotShownAgainWhenTheSheetIsMadeAgain() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app, "buyer@example.com")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.navigationView.selectedItemId = R.id.nested_posts
        val root = controller.get().window.decorView
        idleUntil { "Tours left" in ScreenTexts.collect(root) }
        assertTrue(ScreenTexts.clickText(root, "Tours left"))
        val sheet = openedSheet(controller.get().supportFragmentManager.findFragmentByTag("nested_posts")!!)
        idleUntil { sheet.viewModel.repository.isProcessing.value != null }
        // No card typed: the card's message.
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        idleUntil { org.robolectric.Shadows.shadowOf(app).shownToasts.isNotEmpty() }
        assertEquals(app.getString(R.string.msg_empty_card), ShadowToast.getTextOfLatestToast())
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "1 tour"))

        server.stop()
        controller.recreate()
        val again = openedSheet(controller.get().supportFragmentManager.findFragmentByTag("nested_posts")!!)
        val againRoot = again.dialog!!.window!!.decorView
        idleUntil { markedPlans(againRoot).isNotEmpty() }
        assertEquals(1, org.robolectric.Shadows.shadowOf(app).shownToasts.size)
        assertEquals(listOf("1 tour", "$2.2"), markedPlans(againRoot))
        assertTrue(ScreenTexts.collect(againRoot).toString(), "Pay $2.2" in ScreenTexts.collect(againRoot))
        server.start()
    }

    /** A plan card's price (PlanVariant.getPrice, formatAmount with its free label on): a plan at 0 reads "Free". */
    @Test
    fun aFreePlanReadsFree() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app.getString(R.string.label_free), PlanVariant(503, "Trial", 1, 0.0, "$", "usd", null).getPrice(app))
        assertEquals("$9", PlanVariant(501, "5 AI tours", 5, 9.0, "$", "usd", null).getPrice(app))
    }

    /**
     * The texts of the plan cards shown marked (their toggle on; the payment methods' rows left out); a list is scrolled to
     * its top as it is read, as a user scrolls up to the plans.
     */
    private fun markedPlans(root: View): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        val out = mutableListOf<String>()
        fun visit(node: SemanticsNode) {
            node.config.getOrNull(SemanticsActions.ScrollToIndex)?.action?.invoke(0)
            if (node.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On) out += texts(node).takeIf { t -> t.any { "tour" in it } }.orEmpty()
            node.children.forEach(::visit)
        }
        fun walk(v: View) {
            if (v is ViewRootForTest) visit(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The top-up sheet that "Tours left" opened on the AI tab, once its card form is there. */
    private fun openedSheet(tab: Fragment): PaymentBottomSheetFragment {
        fun sheet() = tab.childFragmentManager.findFragmentByTag("PaymentBottomSheetFragment") as PaymentBottomSheetFragment?
        idleUntil { sheet()?.viewModel?.state?.value?.cardWidget != null }
        return sheet()!!
    }

    /** Pays on the sheet and marks the new order paid at the backend before the app asks its state. */
    private fun payPaid(server: BackendServer, sheetRoot: View) {
        val before = server.state.lastPaymentId()
        assertTrue(ScreenTexts.clickText(sheetRoot, "Pay "))
        val deadline = System.currentTimeMillis() + 30_000
        while (server.state.lastPaymentId() == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
        server.state.markPaid(server.state.lastPaymentId())
    }
}

/** Fills the sheet's card form with the stand-in's test card. */
internal fun PaymentBottomSheetFragment.fillTestCard() {
    viewModel.state.value.cardWidget!!.apply { setCardNumber("4242424242424242"); setExpiryDate(12, 2040); setCvcCode("123") }
}
