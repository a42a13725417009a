package app.screens.listeners

import app.di2.ObservableValue
import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.repository.CheckoutRepository
import app.repository.paymentDataLambda
import app.util.formatFromDate
import app.util.formatToDate
import androidx.databinding.ObservableField
import com.nordator.app.R
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.data.User
import com.nordator.app.network.data.checkout.request.PaymentRequest
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.Passenger
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.checkout.data.Reservations
import com.nordator.app.presentation.screens.checkout.data.Customer
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The booking form's view model (RegistrationFormBinding's viewModel; BookingFragment holds it):
 * the cart handed over from the time slot step, the contact details the form shows (the stored
 * user), the checks of the typed ones, and the order of a free booking, created on the backend
 * with no payment step.
 */
class RegistrationViewModel(
    val checkoutRepository: CheckoutRepository,
    application: Application,
    val database: ApplicationDatabase,
) : AndroidViewModel(application) {
    val cart = Cart()
    val loading = MutableStateFlow(false)
    /** The loading flag as the form's binding shows it (the progress layout), kept with [loading]. */
    val isLoading = ObservableValue(false)
    /** The contact details in the form: the stored user, or what was typed before the view went away. */
    val user = ObservableField<User?>()
    private val currencyProvider = CityConfig(application)

    /** What the booking form carries from step to step. */
    class Cart {
        val product = MutableLiveData<ProductFull?>()
        val categories = MutableLiveData<List<StoreCategory>?>()
        val selectedDate = MutableLiveData<Calendar?>()
        val selectedTime = MutableLiveData<Calendar?>()
        val passengers = MutableLiveData<ArrayList<Passenger>>()
        val paymentUser = MutableLiveData<PaymentUser?>()
        /** A failed order's message: shown once (a form made again does not show it again). */
        val errorMessage = DatesLiveData<String?>()
        var discount: DiscountResponse? = null
    }

    /** One passenger per person counted in each pricing category. */
    fun buildPassengers(categories: List<StoreCategory>?): ArrayList<Passenger> {
        val passengers = ArrayList<Passenger>()
        categories?.forEach { category -> repeat(category.amount) { passengers.add(Passenger(category.pricingCategoryId)) } }
        return passengers
    }

    /** Fills the form with the stored (signed-in) user; with no stored user the form keeps its values. */
    fun loadCheckout() {
        viewModelScope.launch { loadCheckoutUser(this@RegistrationViewModel) }
    }

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    fun isValidPhone(phone: String): Boolean = Patterns.PHONE.matcher(phone).matches()

    /** Creates the order on the backend; onCreated runs once it exists, a failure shows as errorMessage. */
    fun createOrder(clickId: String?, affiliateName: String?, onCreated: () -> Unit) {
        val user = cart.paymentUser.value
        val request = PaymentRequest(
            type = "free",
            product = cart.product.value?.id ?: 0,
            date = formatFromDate(cart.selectedDate.value),
            time = formatToDate(cart.selectedTime.value),
            reservations = arrayListOf(Reservations(cart.passengers.value ?: ArrayList())),
            customer = Customer(listOfNotNull(user?.firstName, user?.lastName).joinToString(" "), user?.email.orEmpty(), user?.phoneNumber.orEmpty()),
            currency = currencyProvider.getCurrency().name,
            promo = cart.discount?.promotion?.code,
            clickId = clickId,
            affiliateName = affiliateName,
        )
        loading.value = true
        isLoading.value = true
        viewModelScope.launch {
            val created = withContext(Dispatchers.IO) { paymentDataLambda(checkoutRepository, request) }
            loading.value = false
            isLoading.value = false
            if (created is app.billing.Success) {
                onCreated()
            } else {
                cart.errorMessage.value = getApplication<Application>().getString(R.string.errors_something_went_wrong)
            }
        }
    }
}
