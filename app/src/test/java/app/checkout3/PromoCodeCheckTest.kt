package app.checkout3

import androidx.preference.PreferenceManager
import app.di2.ApiConstants
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import org.robolectric.RuntimeEnvironment
import com.nordator.app.R
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The payment step's view model as the app's Koin makes it (with its PaymentViewModel), on the backend stand-in. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromoCodeCheckTest {

    /** A promo code typed at checkout is checked by the backend: a known one gives its discount, an unknown one an error, another tour's its own. */
    @Test
    fun promoCodeIsCheckedByTheBackend() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        // CheckoutActivity loads the payment step's module on create (ApiConstants.setting05).
        loadKoinModules(listOf(ApiConstants.setting05))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("currency", "EUR").commit()
        val checkout = app.getKoin().get<CheckoutViewModel>()
        val payment = checkout.paymentViewModel
        payment.product.value = ProductFull(id = 101)
        payment.storeCategories.value = listOf(
            StoreCategory(pricingCategoryId = "1", price = 12.0, label = "Adult", description = "", currency = "€", currencyCode = "EUR", amount = 2),
            StoreCategory(pricingCategoryId = "2", price = 6.0, label = "Child", description = "", currency = "€", currencyCode = "EUR", amount = 0),
        )
        payment.reservationDate.value = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }

        checkout.check("welcome10")
        val discount = checkout.result.value!!
        assertEquals(24.0, discount.exprice, 0.001)
        assertEquals(21.6, discount.price, 0.001)
        assertNull(checkout.errorMessage.value)

        checkout.check("NO-SUCH-CODE")
        assertEquals(app.getString(R.string.errors_something_went_wrong), checkout.errorMessage.value)

        // A code of another tour (the backend's TARTU is for tour 103 only).
        checkout.check("TARTU")
        assertEquals(app.getString(R.string.errors_promotional_code_not_applicable_for_product), checkout.errorMessage.value)
    }

    private fun CheckoutViewModel.check(code: String) {
        applyPromoCode(code)
        idleUntil { !promoInProgress.value }
        assertEquals(false, promoInProgress.value)
    }
}
