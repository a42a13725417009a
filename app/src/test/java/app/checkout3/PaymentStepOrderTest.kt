package app.checkout3

import android.app.Application
import androidx.preference.PreferenceManager
import api.CheckoutApi
import api.StoreApi
import app.integrations.GooglePayAvailabilityChecker
import app.repository.CheckoutRepository
import app.repository.DiscountRepository
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.isDone
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import com.nordator.app.start.idleUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer

// NordaTorApplication is not in the build yet; the checkout view models need only an Application.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PaymentStepOrderTest {

    /** The payment step's order stays unpaid with the billing stand-in; once the test pays it, its state is done. */
    @Test
    fun orderIsDoneOnlyOncePaid() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("currency", "EUR").commit()
        val server = BackendServer.startForApp()
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
        val payment = PaymentViewModel(CheckoutRepository(retrofit.create(CheckoutApi::class.java)), app, GooglePayAvailabilityChecker())
        val checkout = CheckoutViewModel(payment, DiscountRepository(retrofit.create(StoreApi::class.java)), app)
        val categories = listOf(StoreCategory(pricingCategoryId = "1", price = 12.0, label = "Adult", description = "", currency = "€", currencyCode = "EUR", amount = 2))
        payment.product.value = ProductFull(id = 101)
        payment.storeCategories.value = categories
        payment.passengers.value = checkout.generatePassengers(categories)
        payment.reservationDate.value = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        payment.endDate.value = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }
        payment.paymentUser.value = PaymentUser(null, "Ann", "Lee", "ann@example.com", "+3725550000")

        var order: PaymentData? = null
        checkout.confirmWithCallback(null, null) { order = it as PaymentData }
        idleUntil { order != null }
        assertEquals(false, order!!.paid)
        assertEquals(24.0, order!!.price, 0.001)

        var state: PaymentResponse? = null
        checkout.checkOrderOnServer { state = it as PaymentResponse }
        idleUntil { state != null }
        assertEquals("canceled", state!!.status)
        assertEquals(false, checkout.confirmWithCallback.value)

        server.state.markPaid(order!!.id)
        state = null
        checkout.checkOrderOnServer { state = it as PaymentResponse }
        idleUntil { state != null }
        assertTrue(state.isDone())
    }
}
