package app.checkout3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import android.view.View
import app.checkout.CheckoutConfirmationFragment
import androidx.databinding.DataBindingUtil
import app.billing.Success
import app.databinding.ProfileBinding
import app.di2.CityConfig
import app.databinding.RegistrationFormBinding
import app.repository.DataRepository
import app.screens.listeners.BookingFragment
import com.google.gson.Gson
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.CheckoutActivity
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Time
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.holderAt
import com.nordator.app.start.idleUntil
import java.time.LocalDate
import java.util.Calendar
import dates.DateFormatter
import app.event.coroutines.formatPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.threeDS.ConfirmationActivity
import ru.evtatia.sdk.kassa.payments.threeDS.WebViewFragment
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
import summary.PersonalInfoBottomDialogFragment
import com.nordator.app.presentation.screens.checkout.data.InfoItem
import com.nordator.app.presentation.screens.checkout.adapters.SummaryAdapter
import android.graphics.Rect
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The checkout's payment step, as the booking form opens it for a paid tour, on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [PaymentStepTest.RecordingAnalytics::class])
class PaymentStepTest {

    /** Records what reaches Firebase Analytics' logEvent instead of sending it. */
    @Implements(FirebaseAnalytics::class)
    class RecordingAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to params
        }

        companion object {
            val events = mutableListOf<Pair<String, Bundle?>>()
        }
    }

    private lateinit var checkout: ActivityController<CheckoutActivity>
    /** The booked day, taken once: a test that runs across midnight still expects the day it booked. */
    private val day = LocalDate.now().plusDays(1)

    /** The booking form of two adult seats of the paid tour [productId], filled in and sent: the payment step it opens. */
    private fun openPaymentStep(productId: Int = 101): CheckoutPaymentFragment {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        // A user who chose euros: the catalog's prices and the order are in the settings' currency.
        CityConfig(app).preferences.edit().putString("currency", "EUR").commit()
        val product = runBlocking(Dispatchers.IO) {
            (app.getKoin().get<DataRepository>().fetchProductWithReviews("en", productId, "EUR") as Success).value as ProductFull
        }.apply { init() }
        val gson = Gson()
        val intent = Intent(app, CheckoutActivity::class.java)
            .putExtra("product", gson.toJson(product))
            .putExtra("time", gson.toJson(Time(10, 0)))
            .putExtra("date", gson.toJson(DatePojo(day.year, day.monthValue, day.dayOfMonth)))
            .putExtra("participants", gson.toJson(listOf(StoreCategory("1", 12.0, "Adult", 10, "18+", "€", "EUR", amount = 2))))
        checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = checkout.get()
        val form = activity.supportFragmentManager.fragments.single() as BookingFragment
        val binding = DataBindingUtil.findBinding<RegistrationFormBinding>(form.requireView())!!
        binding.etFirstName.setText("Ann")
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@example.com")
        binding.mCodeInput.setText("2025550100")
        binding.continueButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment") as CheckoutPaymentFragment
    }

    /** The seats show their price, the timer row the countdown's time (30:00 before it ticks); the billing stand-in declines the payment, so the order stays unpaid and the error shows; the pay button is off meanwhile. */
    @Test
    fun paidTourReachesThePaymentStepAndStaysUnpaid() {
        BackendServer.startForApp()
        val step = openPaymentStep()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        assertTrue(step.binding.totalText.text.toString(), step.binding.totalText.text.contains("24"))
        // The seats' row: two at the seat's price, then the row's total.
        idleUntil { ScreenTexts.collect(step.binding.list).isNotEmpty() }
        assertEquals(listOf("2 Adult x €12", "€24"), ScreenTexts.collect(step.binding.list))
        assertEquals(app.getString(R.string.checkout_timer, 30, 0), step.binding.contactLayout.label.text.toString())
        step.binding.cancelButton.performClick()
        // While the order is made and its state asked, the pay button is off (a second tap made a second order).
        assertEquals(false, step.binding.cancelButton.isEnabled)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(true, step.binding.cancelButton.isEnabled)
        assertEquals(false, step.viewModel.checkoutData.paymentData.value!!.paid)
        assertEquals(app.getString(R.string.payment_failed), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** A payment that fails (the backend out of reach) shows its error once: closed, a rotation does not show it again. */
    @Test
    fun paymentErrorIsNotShownAgainAfterARotation() {
        val server = BackendServer.startForApp()
        val step = openPaymentStep()
        server.stop()
        try {
            step.binding.cancelButton.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val error = ShadowDialog.getLatestDialog()
            assertEquals(step.getString(R.string.errors_something_went_wrong), error.findViewById<TextView>(android.R.id.message).text.toString())
            error.dismiss()
            checkout.recreate()
            idleUntil { checkout.get().supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment")?.view != null }

            assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.start()
        }
    }

    /**
     * An order that the test pays before the step asks its state reaches the confirmation page: the
     * customer, the order's total, its rows (the order number, the date), and the two seats' list,
     * collapsed (the price row's arrow drawn so) until the price row is clicked.
     */
    @Test
    fun paidOrderReachesTheConfirmation() {
        val server = BackendServer.startForApp()
        val step = openPaymentStep()
        val before = server.state.lastPaymentId()
        step.binding.cancelButton.performClick()
        // The order is created off the main thread; the step asks its state only once the main looper runs again.
        val deadline = System.currentTimeMillis() + 30_000
        while (server.state.lastPaymentId() == before && System.currentTimeMillis() < deadline) Thread.sleep(20)
        server.state.markPaid(server.state.lastPaymentId())
        val fragments = step.parentFragmentManager
        idleUntil { fragments.findFragmentByTag("FragmentCheckoutConfirmation")?.view != null }

        val page = fragments.findFragmentByTag("FragmentCheckoutConfirmation") as CheckoutConfirmationFragment
        assertEquals("Ann Lee | ann@example.com", page.binding.reviewCountText.text.toString())
        assertTrue(page.binding.ratingText.text.toString(), page.binding.ratingText.text.contains("24"))
        // The tour's rows as the page shows them: "Order" and "Date", each with its value.
        val shown = listOf("Order", server.state.lastPaymentId().toString(), "Date", DateFormatter.formatDate(Calendar.getInstance().apply { set(day.year, day.monthValue - 1, day.dayOfMonth) }))
        idleUntil { ScreenTexts.collect(page.requireView()).containsAll(shown) }
        assertTrue(ScreenTexts.collect(page.requireView()).toString(), ScreenTexts.collect(page.requireView()).containsAll(shown))
        assertEquals(View.GONE, page.binding.rvParticipants.visibility)
        // The price row has room for a tap, and its arrow draws the collapsed list as a collapse draws it.
        idleUntil { !page.requireView().isLayoutRequested }
        assertTrue("price row ${page.binding.priceRow.height} px high", page.binding.priceRow.height > 0)
        assertEquals(R.drawable.payment_arrow_up, shadowOf(page.binding.imageView.drawable).createdFromResId)
        page.binding.priceRow.performClick()
        assertEquals(View.VISIBLE, page.binding.rvParticipants.visibility)
        // The title that opens the order's share dialog (CheckoutClickListener 1) says what it does.
        assertTrue(page.binding.titleText.isShown)
        assertEquals(page.getString(R.string.share_tour), page.binding.titleText.text.toString())
    }

    /**
     * A promo code on the step, checked by the backend: a known one shows its discount and puts the discounted
     * total on the pay button; an unknown one then shows its error and the pay button goes back to the full total.
     */
    @Test
    fun promoCodeChangesTheTotal() {
        BackendServer.startForApp()
        val step = openPaymentStep()
        val product = step.viewModel.checkoutData.product.value
        fun payLabel(total: Double) = step.getString(R.string.pay_button, formatPrice(step.requireContext(), product, total, false))
        step.binding.tePromocode.setText("welcome10")
        step.binding.btnApplyPromo.performClick()
        idleUntil { step.binding.tilPromocode.helperText != null }
        assertEquals(payLabel(21.6), step.binding.cancelButton.text.toString())
        assertEquals(View.VISIBLE, step.binding.titleText.visibility)
        // The discount's line is the step's own: the summary above still names the tour.
        assertTrue(ScreenTexts.collect(step.binding.summary).toString(), product!!.title in ScreenTexts.collect(step.binding.summary))

        step.binding.tePromocode.setText("NO-SUCH-CODE")
        step.binding.btnApplyPromo.performClick()
        idleUntil { step.binding.tilPromocode.error != null }
        assertEquals(step.getString(R.string.errors_something_went_wrong), step.binding.tilPromocode.error.toString())
        assertEquals(payLabel(24.0), step.binding.cancelButton.text.toString())

        // The known code applied again, a rotation keeps it: the step made again shows the discounted total.
        val discounted = payLabel(21.6)
        step.binding.tePromocode.setText("welcome10")
        step.binding.btnApplyPromo.performClick()
        idleUntil { step.binding.cancelButton.text.toString() == discounted }
        checkout.recreate()
        val again = checkout.get().supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment") as CheckoutPaymentFragment
        idleUntil { again.view != null }
        assertEquals(discounted, again.binding.cancelButton.text.toString())
    }

    /**
     * The step's summary opens the order's sheet: the tour, its review count (tour 103 has one), its total and the two participants;
     * its close button dismisses it.
     * Each of its info rows (`item_info`) shows its icon, its text and the participants' labels apart.
     */
    @Test
    fun summaryOpensTheOrderSheet() {
        BackendServer.startForApp()
        val step = openPaymentStep(103)
        step.binding.summary.performClick()
        val fragments = step.childFragmentManager
        idleUntil { fragments.findFragmentByTag("SummaryDialogFragment")?.view != null }

        val sheet = fragments.findFragmentByTag("SummaryDialogFragment") as PersonalInfoBottomDialogFragment
        assertEquals(step.viewModel.checkoutData.product.value!!.title, sheet.binding.cityView.text.toString())
        assertEquals("Reviews: 1", sheet.binding.ratingView.text.toString())
        assertTrue(sheet.binding.reviewsView.text.toString(), sheet.binding.reviewsView.text.contains("24"))
        val who = RuntimeEnvironment.getApplication().getString(R.string.checkout_summary_who, "2")
        assertTrue(sheet.adapter.items.any { it is InfoItem && it.text == who })
        val list = sheet.binding.itemList
        val rows = sheet.adapter.items.indices.filter { sheet.adapter.items[it] is InfoItem }.map { position ->
            val row = holderAt(list, position) as SummaryAdapter.InfoViewHolder
            val icon = Rect().takeIf { row.binding.imageView.isShown && row.binding.imageView.getGlobalVisibleRect(it) }
            listOfNotNull(icon?.let { "icon" to it }) + ScreenTexts.shownTexts(row.itemView)
        }
        assertTrue(rows.toString(), rows.any { row -> row.map { it.first }.containsAll(listOf("icon", who, "Adult")) })
        assertEquals(emptyList<String>(), rows.flatMap { ScreenTexts.overlaps(it) })
        (sheet.binding as ProfileBinding).closeButton.performClick()
        idleUntil { fragments.findFragmentByTag("SummaryDialogFragment") == null }
        assertEquals(null, fragments.findFragmentByTag("SummaryDialogFragment"))
    }

    /**
     * The kassa SDK's token for the step's order (its tokenize screen's result, handed to the step's launcher
     * callback) reaches the backend, whose kassa payment for the order waits for its 3-D Secure page: the step
     * opens the SDK's page on it, and the bank's page, passed, returns to the SDK, which ends it confirmed.
     */
    @Test
    fun kassaTokenOpensThe3DSecurePage() {
        BackendServer.startForApp()
        val step = openPaymentStep()
        val data = step.viewModel.checkoutData
        step.binding.cancelButton.performClick()
        idleUntil { data.paymentData.value != null }
        PaymentLambda(step, 2)(ActivityResult(Activity.RESULT_OK, Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "tok")))
        val shadowStep = shadowOf(step.requireActivity())
        idleUntil { shadowStep.peekNextStartedActivityForResult() != null }

        val created = data.yookassaPaymentResult.value!!
        assertTrue(created.id!!.startsWith("yk-${data.paymentData.value!!.id}-"))
        val page = Robolectric.buildActivity(ConfirmationActivity::class.java, shadowStep.nextStartedActivityForResult.intent).setup().get()
        val web = (page.supportFragmentManager.fragments.single() as WebViewFragment).webView!!
        assertEquals(created.confirmation!!.confirmationUrl, shadowOf(web).lastLoadedUrl)
        val bank = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
        bank.instanceFollowRedirects = false
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, bank.getHeaderField("Location"))
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    /**
     * The payment choice: the step opens with the availability check's choice (the card) checked in its group, a choice in
     * the group is the step's selectedId, and choosing the card (the step's checked-change handler) is tracked with the
     * step's product.
     */
    @Test
    fun choosingTheCardIsTracked() {
        BackendServer.startForApp()
        val step = openPaymentStep()
        assertEquals(R.id.card_radio, step.binding.paymentGroup.checkedRadioButtonId)
        // Google Pay can pay (as its check would answer on a device that has it): its option shows and is chosen.
        step.viewModel.checkoutData.isProcessing.value = true
        step.binding.bankRadio.performClick()
        assertEquals(R.id.bank_radio, step.viewModel.checkoutData.selectedId.value)
        RecordingAnalytics.events.clear()
        step.binding.cardRadio.performClick()

        val event = RecordingAnalytics.events.single { it.first == "click_card_button_option" }
        assertEquals(101L, event.second!!.getLong("product_id"))
    }

    /**
     * A buyer with no account: the checkout hands the form -1 for no user, which the form's page view leaves out of its
     * user_id; the step's page view leaves it out too (no user_id -1).
     */
    @Test
    fun noUserIdIsTrackedForABuyerWithNoAccount() {
        BackendServer.startForApp()
        RecordingAnalytics.events.clear()
        openPaymentStep()

        val form = RecordingAnalytics.events.first { it.first == "checkout_personal_info_page_view" }.second!!
        val step = RecordingAnalytics.events.first { it.first == "checkout_payment_details_page_view" }.second!!
        assertEquals(null, form.get("user_id"))
        assertEquals(null, step.get("user_id"))
    }

    /**
     * A rotation (the activity made again with its saved state) brings the step back with its typed promo code. A step
     * progress bar with the id of the Stripe card field's own progress view would be handed that view's saved state on
     * restore: a ClassCastException.
     */
    @Test
    fun paymentStepComesBackAfterARotation() {
        BackendServer.startForApp()
        openPaymentStep().binding.tePromocode.setText("WELCOME10")
        checkout.recreate()

        val step = checkout.get().supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment") as CheckoutPaymentFragment
        idleUntil { step.view != null }
        assertEquals("WELCOME10", step.binding.tePromocode.text.toString())
    }

    /**
     * Its process ended in the background, the checkout is made again from its saved state: the payment step comes back
     * with its typed code. A new process restores the step with no form started, so its view model can't come from the
     * module the booking form loads as it starts (NoBeanDefFoundException).
     */
    @Test
    fun paymentStepComesBackInANewProcess() {
        BackendServer.startForApp()
        openPaymentStep().binding.tePromocode.setText("WELCOME10")
        val intent = checkout.get().intent
        val saved = Bundle()
        checkout.pause().stop().saveInstanceState(saved)
        // The process's Koin modules end with it (the activity's onDestroy unloads the checkout's two).
        checkout.destroy()
        checkout = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup(saved)

        val step = checkout.get().supportFragmentManager.findFragmentByTag("CheckoutPaymentFragment") as CheckoutPaymentFragment
        idleUntil { step.view != null }
        assertEquals("WELCOME10", step.binding.tePromocode.text.toString())
    }
}
