package app.screens.listeners

import android.os.Looper
import app.di2.ApiConstants
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.loadKoinModules
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The booking form's view model as the app's Koin makes it, on the backend stand-in and the app's database. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrderCreationTest {

    private fun app(): NordaTorApplication {
        grantManifestPermissions()
        BackendServer.startForApp()
        // CheckoutActivity loads the booking form's module on create (ApiConstants.setting05).
        return (RuntimeEnvironment.getApplication() as NordaTorApplication).also { loadKoinModules(listOf(ApiConstants.setting05)) }
    }

    /** The booking form's order goes to the backend for the chosen slot; a time with no slot fails with a message. */
    @Test
    fun orderIsCreatedForTheChosenSlot() {
        val app = app()
        val form = app.getKoin().get<RegistrationViewModel>()
        val categories = listOf(StoreCategory(pricingCategoryId = "1", price = 12.0, label = "Adult", description = "", currency = "€", currencyCode = "EUR", amount = 2))
        form.cart.product.value = ProductFull(id = 101)
        form.cart.categories.value = categories
        form.cart.passengers.value = form.buildPassengers(categories)
        form.cart.selectedDate.value = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        form.cart.selectedTime.value = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }
        form.cart.paymentUser.value = PaymentUser(null, "Ann", "Lee", "ann@example.com", "+3725550000")
        assertEquals(2, form.cart.passengers.value!!.size)

        assertTrue(form.order())
        assertNull(form.cart.errorMessage.value)

        form.cart.selectedTime.value = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 3); set(Calendar.MINUTE, 0) }
        assertEquals(false, form.order())
        assertEquals(app.getString(R.string.errors_something_went_wrong), form.cart.errorMessage.value)
    }

    /** The booking form starts with the stored user's contact details (also its payment user); with none stored it stays empty. */
    @Test
    fun storedUserFillsTheForm() {
        val app = app()
        val database = app.getKoin().get<ApplicationDatabase>()
        val form = app.getKoin().get<RegistrationViewModel>()
        form.loadCheckout()
        idleUntil(2_000) { false }
        assertNull(form.user.get())

        database.openHelper.writableDatabase.execSQL(
            "INSERT INTO user(id, first_name, last_name, email, phone, confirmed) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(7, "Ann", "Lee", "ann@example.com", "+3725550000", 1))
        form.loadCheckout()
        idleUntil { form.user.get() != null }
        assertEquals("Ann", form.user.get()!!.firstName)
        assertEquals("ann@example.com", form.user.get()!!.email)
        assertEquals("+3725550000", form.cart.paymentUser.value!!.phoneNumber)
    }

    private fun idleUntil(millis: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun RegistrationViewModel.order(): Boolean {
        var created = false
        createOrder(null, null) { created = true }
        idleUntil { !loading.value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, loading.value)
        return created
    }
}
