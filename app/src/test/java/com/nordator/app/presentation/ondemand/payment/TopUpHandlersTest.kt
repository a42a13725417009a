package com.nordator.app.presentation.ondemand.payment

import android.app.Activity
import android.os.Looper
import app.payment.actions.UpdateInn
import app.payment.actions.UpdateProductSelect
import com.nordator.app.presentation.ondemand.data.PlanVariant
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.payment.actions.DelayedDiscountCoroutine
import app.payment.actions.LoadingChanged
import app.payment.actions.PaymentResultCallback
import app.payment.actions.RefreshRequested
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import java.time.Duration
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import stubs.backend.BackendServer

/** The top-up sheet's handlers: the kassa page's cancel (PaymentSheetAction), the promo check (ApplyDiscountCoroutine) and the order's poll (DelayedDiscountCoroutine). */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TopUpHandlersTest {
    /** The AI tab of the signed-in buyer (prices in [currency] when given), its balance shown. */
    private fun openAiTab(currency: String?): MainActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        currency?.let { CityConfig(app).preferences.edit().putString("currency", it).commit() }
        signIn(app, "buyer@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { "Tours left" in ScreenTexts.collect(main.window.decorView) }
        return main
    }

    /** The top-up sheet that "Tours left" opened on the AI tab, if open. */
    private fun sheetOf(main: MainActivity) = main.supportFragmentManager.findFragmentByTag("nested_posts")!!
        .childFragmentManager.findFragmentByTag("PaymentBottomSheetFragment") as PaymentBottomSheetFragment?

    private fun openSheet(currency: String?): Pair<MainActivity, PaymentBottomSheetFragment> {
        val main = openAiTab(currency)
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Tours left"))
        idleUntil { sheetOf(main)?.viewModel?.state?.value?.currentPlan != null && (currency == "RUB" || sheetOf(main)!!.viewModel.state.value.cardWidget != null) }
        return main to sheetOf(main)!!
    }

    @Test
    fun cancelledKassaPageEndsLoading() {
        val (main, sheet) = openSheet("RUB")
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        var request: android.content.Intent? = null
        idleUntil {
            request = generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull()?.intent
            request != null
        }
        sheet.viewModel.onEvent(LoadingChanged(true))
        shadowOf(main).receiveResult(request!!, Activity.RESULT_CANCELED, null)
        idleUntil { !sheet.viewModel.state.value.isLoading }
        assertFalse(sheet.viewModel.state.value.isLoading)
    }

    /**
     * The sheet's promo code, checked by the backend for the chosen plan: an unknown code shows its error, a known one the plan's
     * discount; another plan chosen, or the first set again by a refresh, drops it; an unknown code after a known one takes the discount off, and the order goes at the
     * plan's price (not with the earlier code).
     */
    @Test
    fun promoCodeIsCheckedForThePlan() {
        val (_, sheet) = openSheet(null)
        // The field is the sheet list's last row, not laid out on the test's small screen: the code goes as its apply button sends it.
        fun apply(code: String) = sheet.viewModel.onEvent(UpdateInn(code))
        apply("NO-SUCH-CODE")
        idleUntil { sheet.viewModel.state.value.discountError != null }
        assertEquals(sheet.getString(R.string.promocode_wrong), sheet.viewModel.state.value.discountError)

        apply("welcome10")
        idleUntil { sheet.viewModel.state.value.discount != null }
        assertEquals(sheet.viewModel.state.value.currentPlan!!.price * 0.9, sheet.viewModel.state.value.discount!!.price, 0.01)
        assertNull(sheet.viewModel.state.value.discountError)

        // Another plan chosen after it: the sheet shows that plan's own price (not the first plan's discounted one,
        // "Pay $8.91" for "1 tour"); the code is checked for it again by Apply.
        val onePlan = sheet.viewModel.state.value.paymentVariants.filterIsInstance<PlanVariant>().single { it.tokenAmount == 1 }
        sheet.viewModel.onEvent(UpdateProductSelect(onePlan))
        idleUntil { "Pay $2.2" in ScreenTexts.collect(sheet.dialog!!.window!!.decorView) }
        assertTrue(ScreenTexts.collect(sheet.dialog!!.window!!.decorView).toString(), "Pay $2.2" in ScreenTexts.collect(sheet.dialog!!.window!!.decorView))

        // The code applied to it, then the plans refreshed as the sheet's view made again (a turn) does: the first plan is set
        // again and the code checked for "1 tour" goes with it (the order does not go at 5 tours for 1 tour's discounted price).
        apply("welcome10")
        idleUntil { sheet.viewModel.state.value.discount != null }
        sheet.viewModel.onEvent(RefreshRequested)
        idleUntil { sheet.viewModel.state.value.currentPlan != onePlan }
        assertNull(sheet.viewModel.repository.discountResponse)
        assertNull(sheet.viewModel.state.value.discount)

        apply("welcome10")
        idleUntil { sheet.viewModel.state.value.discount != null }
        apply("NO-SUCH-CODE")
        idleUntil { sheet.viewModel.state.value.discountError != null }
        assertNull(sheet.viewModel.state.value.discount)
        sheet.fillTestCard()
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        idleUntil { sheet.viewModel.repository.paymentData.value != null && !sheet.viewModel.state.value.isLoading }
        assertEquals(sheet.viewModel.state.value.currentPlan!!.price, sheet.viewModel.repository.paymentData.value!!.price, 0.001)
    }

    /**
     * The sheet opened while the backend was out of reach lists no plan; the backend back, a promo code then goes with no
     * product. The stand-in answers that the code applies to nothing: an answer such as "product is required" would have its
     * last word read as a number by the app's 400 branch (NumberFormatException).
     */
    @Test
    fun promoCodeWithNoPlanLoadedDoesNotApply() {
        val main = openAiTab(null)
        val server = BackendServer.startForApp()
        server.stop()
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Tours left"))
        // The plans' load (one of the view model's coroutines) has failed once none runs.
        idleUntil { sheetOf(main)?.view != null && sheetOf(main)!!.viewModel.viewModelScope.coroutineContext.job.children.none() }
        server.start()
        val sheet = sheetOf(main)!!
        assertNull(sheet.viewModel.state.value.currentPlan)
        sheet.viewModel.onEvent(UpdateInn("WELCOME10"))
        idleUntil { sheet.viewModel.state.value.discountError != null }
        assertEquals(sheet.getString(R.string.promocode_not_applicable), sheet.viewModel.state.value.discountError)
    }

    /** In roubles with a promo code applied, the kassa SDK opens for what the order costs: the plan's discounted total. */
    @Test
    fun kassaAmountIsTheDiscountedTotal() {
        val (main, sheet) = openSheet("RUB")
        sheet.viewModel.onEvent(UpdateInn("welcome10"))
        idleUntil { sheet.viewModel.state.value.discount != null }
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        var request: android.content.Intent? = null
        idleUntil {
            request = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent }
                .firstOrNull { it.hasExtra(Checkout.EXTRA_AMOUNT) }
            request != null
        }
        val amount = request!!.getSerializableExtra(Checkout.EXTRA_AMOUNT) as Amount
        assertEquals(sheet.viewModel.repository.paymentData.value!!.price, amount.value.toDouble(), 0.001)
        assertEquals(sheet.viewModel.state.value.discount!!.price, amount.value.toDouble(), 0.001)
    }

    /** Nothing in the build starts the poll (its starter, the card payment's callback, is nowhere): the test runs it. */
    @Test
    fun polledPaidOrderClosesTheSheet() {
        val (_, sheet) = openSheet(null)
        val server = BackendServer.startForApp()
        sheet.fillTestCard()
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, "Pay "))
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(sheet.getString(R.string.payment_failed), ShadowToast.getTextOfLatestToast())
        server.state.markPaid(server.state.lastPaymentId())

        sheet.lifecycleScope.launch { DelayedDiscountCoroutine(sheet.viewModel, PaymentResultCallback(sheet)).run() }
        val deadline = System.currentTimeMillis() + 30_000
        while (sheet.dialog != null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertNull(sheet.dialog)
    }

    /**
     * A promo code that takes the whole price off the "1 tour" plan makes its order free: the sheet closes as paid and the
     * tab's balance takes the tour. The backend stand-in adds the tour of such a plan order that it marks paid.
     * Tapped while the backend is out of reach, the order fails and the sheet stays open.
     */
    @Test
    fun planMadeFreeByPromoCodeAddsItsTour() {
        val (main, sheet) = openSheet(null)
        val onePlan = sheet.viewModel.state.value.paymentVariants.filterIsInstance<PlanVariant>().single { it.tokenAmount == 1 }
        sheet.viewModel.onEvent(UpdateProductSelect(onePlan))
        // The data set's codes leave the plans priced: the test's own code takes the whole price off.
        BackendServer.startForApp().state.addPromo("FREEPLAN", 2.0)
        sheet.viewModel.onEvent(UpdateInn("FREEPLAN"))
        idleUntil { sheet.getString(R.string.label_free) in ScreenTexts.collect(sheet.dialog!!.window!!.decorView) }
        assertEquals(0.0, sheet.viewModel.state.value.discount!!.price, 0.0)
        // The backend out of reach, the free order fails: its error shows and the sheet stays (not closed as bought).
        val server = BackendServer.startForApp()
        server.stop()
        ShadowToast.reset()
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, sheet.getString(R.string.label_free)))
        idleUntil { ShadowToast.getTextOfLatestToast() != null && !sheet.viewModel.state.value.isLoading }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.errors_something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertTrue("the sheet closed as bought", sheetOf(main)?.dialog?.isShowing == true)
        server.start()
        assertTrue(ScreenTexts.clickText(sheet.dialog!!.window!!.decorView, sheet.getString(R.string.label_free)))
        idleUntil { "2" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.collect(main.window.decorView).toString(), "2" in ScreenTexts.collect(main.window.decorView))
    }
}
