package com.nordator.app.presentation.screens.checkout

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.billing.Success
import app.databinding.RegistrationFormBinding
import app.repository.DataRepository
import app.screens.listeners.BookingFragment
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.data.User
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.presentation.screens.checkout.data.Time
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.nordator.app.R
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The checkout as the product page's time slot row starts it (its extras), on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutJobTest {
    private lateinit var controller: ActivityController<CheckoutActivity>

    /** The checkout of two seats of the free tour 105 for tomorrow at 10: the activity and its booking form's binding. */
    private fun openForm(): Pair<CheckoutActivity, RegistrationFormBinding> {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val product = runBlocking(Dispatchers.IO) {
            (app.getKoin().get<DataRepository>().fetchProductWithReviews("en", 105, "EUR") as Success).value as ProductFull
        }.apply { init() }
        val day = LocalDate.now().plusDays(1)
        val gson = Gson()
        val intent = Intent(app, CheckoutActivity::class.java)
            .putExtra("product", gson.toJson(product))
            .putExtra("time", gson.toJson(Time(10, 0)))
            .putExtra("date", gson.toJson(DatePojo(day.year, day.monthValue, day.dayOfMonth)))
            .putExtra("participants", gson.toJson(listOf(StoreCategory("1", 0.0, "Adult", 10, "18+", "€", "EUR", amount = 2))))
        controller = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup()
        val activity = controller.get()
        val form = activity.supportFragmentManager.fragments.single() as BookingFragment
        return activity to DataBindingUtil.findBinding<RegistrationFormBinding>(form.requireView())!!
    }

    /** A free tour: the booking form's details book two seats of the chosen slot, and the checkout closes. */
    @Test
    fun tourIsBookedThroughTheCheckout() {
        val server = BackendServer.startForApp()
        val (activity, binding) = openForm()
        // The step's title stands above its form.
        val (title, form) = listOf(activity.binding.totalText, activity.findViewById<View>(R.id.price_frame)).map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertTrue(activity.binding.totalText.text.isNotEmpty() && title + activity.binding.totalText.height <= form)
        // Its transparent status bar keeps dark icons over the light screen (the app's makeWindowTransparent).
        assertTrue((activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
        binding.etFirstName.setText("Ann")
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@example.com")
        binding.mCodeInput.setText("2025550100")
        binding.continueButton.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val day = LocalDate.now().plusDays(1)
        val slots = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "v1/products/105/availability/?date=$day").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        assertEquals(18, slots[0].asJsonObject.get("capacity").asInt)
    }

    /** A free booking that fails (the backend out of reach) shows its message once: closed, a rotation does not show it again. */
    @Test
    fun failedBookingIsNotShownAgainAfterARotation() {
        val server = BackendServer.startForApp()
        val (activity, binding) = openForm()
        binding.etFirstName.setText("Ann")
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@example.com")
        binding.mCodeInput.setText("2025550100")
        server.stop()
        try {
            binding.continueButton.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val error = ShadowDialog.getLatestDialog()
            assertEquals(activity.getString(R.string.errors_something_went_wrong), error.findViewById<TextView>(android.R.id.message).text.toString())
            error.dismiss()
            controller.recreate()
            idleUntil { controller.get().supportFragmentManager.fragments.singleOrNull()?.view != null }

            assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
        } finally {
            server.start()
        }
    }

    /**
     * Signed in (a stored user without names), the details typed over the stored e-mail are kept when the form's view is made
     * again (a rotation; back from the payment step alike), not filled again from the stored user with its names empty.
     */
    @Test
    fun typedDetailsOutliveTheFormsViewWhenSignedIn() {
        BackendServer.startForApp()
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        runBlocking { app.getKoin().get<ApplicationDatabase>().getUserDao().insert(User(id = 7, email = "anna@mail.example")) }
        val (_, binding) = openForm()
        idleUntil { binding.etEmail.text.toString() == "anna@mail.example" }
        binding.etFirstName.setText("Ann")
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@example.com")
        controller.recreate()
        val form = controller.get().supportFragmentManager.fragments.single() as BookingFragment
        val again = DataBindingUtil.findBinding<RegistrationFormBinding>(form.requireView())!!
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(listOf("Ann", "Lee", "ann@example.com"), listOf(again.etFirstName, again.etSecondName, again.etEmail).map { it.text.toString() })
    }

    /**
     * An empty first name and a malformed e-mail: each field shows its error (in the layout that holds the field), the e-mail's
     * dialog opens, nothing is booked. The phone's row stands above Continue.
     */
    @Test
    fun invalidDetailsShowTheirErrors() {
        BackendServer.startForApp()
        val (activity, binding) = openForm()
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@")
        binding.mCodeInput.setText("2025550100")
        binding.continueButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(activity.getString(R.string.common_input_value_empty_error), binding.tilFirstName.error)
        assertEquals(null, binding.tilSecondName.error)
        assertEquals(activity.getString(R.string.common_email_invalid_error), binding.tilEmail.error)
        assertEquals(activity.getString(R.string.common_email_invalid_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(activity.isFinishing)
        fun box(view: View) = IntArray(2).also(view::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        assertTrue(box(binding.tilFirstName).contains(box(binding.etFirstName)) && box(binding.tilEmail).contains(box(binding.etEmail)))
        assertTrue(box(binding.mCodeInput).bottom <= box(binding.continueButton).top)
    }

    /** The keyboard's action key on the first name, as a keyboard sends it (a new line where the field asks for one, else its action): on to the last name. */
    @Test
    fun theKeyboardsActionKeyOnTheFirstNameGoesOnToTheLastName() {
        BackendServer.startForApp()
        val (_, binding) = openForm()
        binding.etFirstName.setText("Ann")
        binding.etFirstName.requestFocus()
        val info = EditorInfo()
        val input = binding.etFirstName.onCreateInputConnection(info)!!
        if (info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) input.commitText("\n", 1) else input.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann" to true, binding.etFirstName.text.toString() to binding.etSecondName.hasFocus())
    }

    /** No phone: the phone's dialog shows (the phone has no field error) and nothing is booked. */
    @Test
    fun missingPhoneShowsItsDialog() {
        BackendServer.startForApp()
        val (activity, binding) = openForm()
        binding.etFirstName.setText("Ann")
        binding.etSecondName.setText("Lee")
        binding.etEmail.setText("ann@example.com")
        binding.continueButton.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(activity.getString(R.string.common_phone_invalid_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(null, binding.tilEmail.error)
        assertFalse(activity.isFinishing)
    }

    /** The form's e-mail focus handler (`FocusChangeListener` 2; the form in the build sets its own, so it is called directly): leaving an invalid address shows its dialog and hint. */
    @Test
    fun leavingAnInvalidEmailShowsItsHint() {
        BackendServer.startForApp()
        val (activity, binding) = openForm()
        binding.etEmail.setText("ann@")
        app.screens.listeners.FocusChangeListener(activity.supportFragmentManager.fragments.single() as BookingFragment, 2).onFocusChange(binding.etEmail, false)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.chatify_lead_capture_hint_email), binding.tilEmail.error)
        assertEquals(activity.getString(R.string.chatify_lead_capture_invalid_email),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
