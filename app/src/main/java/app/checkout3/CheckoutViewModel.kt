/*
 * Drives the checkout screen's promo code and payment steps on top of a PaymentViewModel that
 * holds the booking state and makes the order and payment calls. applyPromoCode builds a discount
 * request from that state and runs it on the IO dispatcher. It then publishes either the response
 * in result or a localized message in errorMessage, with promoInProgress marking the call. For
 * orders, confirmWithCallback stores the created order in paymentData and checkOrderOnServer reads
 * it back; both share the confirmWithCallback flag with runWithCallback. The launched coroutines
 * run in viewModelScope, so they stop when the view model is cleared.
 */
package app.checkout3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.DatesLiveData
import app.repository.discountLambda
import app.repository.DiscountRepository
import app.result.Failure
import app.result.Success
import app.state.StateHolder
import app.util.formatFromDate
import app.util.formatToDate
import com.nordator.app.R
import com.nordator.app.network.data.checkout.request.DiscountRequest
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.presentation.checkout.data.Passenger
import com.nordator.app.presentation.checkout.data.Reservations
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import com.nordator.app.network.data.checkout.response.PaymentData
import ru.evtatia.sdk.kassa.payments.TokenizationResult

class CheckoutViewModel(
    internal val paymentViewModel: PaymentViewModel,
    internal val checkoutApi: DiscountRepository,
    application: Application,
) : AndroidViewModel(application) {
    /**
     * Busy flag of the order and payment steps: set true by confirmWithCallback and
     * runWithCallback, and set false when order creation fails, when checkOrderOnServer gets its
     * answer, or when processPayment calls back.
     */
    val confirmWithCallback = StateHolder(false)
    /**
     * True from just before the discount request is launched until its outcome, success or
     * failure, has been published.
     */
    val promoInProgress = StateHolder(false)
    /** A promo code's failure: shown once (a step made again does not show it again, taking off a code applied since). */
    val errorMessage = DatesLiveData<String?>()
    /**
     * Last successful discount response; a later failure leaves it as it was.
     */
    val result = MutableLiveData<DiscountResponse?>()
    /** The checkout's payment state, as the payment step reads it. */
    val checkoutData get() = paymentViewModel

    /**
     * The passenger list is built before the coroutine starts, so it reflects storeCategories at
     * the moment of the call; categories with amount 0 or below add nothing, e.g. amounts 2, 0 and
     * 1 give three passengers.
     */
    fun applyPromoCode(promoCode: String) {
        val reservations = ArrayList<Passenger>()
        paymentViewModel.storeCategories.value?.filter { it.amount > 0 }?.forEach {
        var count = it.amount
            while (count > 0) {
                count--
                reservations.add(Passenger(it.pricingCategoryId))
            }
        }
        promoInProgress.set(true)
        viewModelScope.launch {
            // All passengers go into a single Reservations entry; the reservation date and end
            // date are read as Calendar and formatted by the two helpers.
            val request = DiscountRequest(
                currency = paymentViewModel.currencyProvider.getCurrency().name,
                date = formatFromDate(paymentViewModel.reservationDate.value as Calendar?),
                product = paymentViewModel.product.value?.id,
                reservations = arrayListOf(Reservations(reservations)),
                time = formatToDate(paymentViewModel.endDate.value as Calendar?),
                promo = promoCode
            )
                // The network call runs on the IO dispatcher, and the result is handled back on
                // the scope's main thread, where LiveData values may be set directly.
                val result2 = withContext(Dispatchers.IO) {
                    discountLambda(checkoutApi, request)
                }
                when (result2) {
                    is Success -> {
                        result.value = result2.value as DiscountResponse?
                    }
                    is Failure -> {
                        // Only an HttpException produces a message; any other failure leaves
                        // errorMessage unchanged.
                        when (val error = result2.ошибки) {
                            is HttpException -> {
                                // A missing body becomes an empty string, which JSONObject
                                // rejects; runCatching turns that, a missing errors array or a
                                // non-object first entry into a null msg, and message is then
                                // null.
                                val errorBody = (error.response()?.errorBody()?.string() ?: "")
                                val msg = runCatching {
                                    JSONObject(errorBody).getJSONArray("errors").get(0) as? JSONObject
                                }.getOrNull()
                                val message = msg?.getString("message")
                                val ctx = getApplication<Application>().applicationContext
                                // 404 and unlisted codes share the generic message, while 419, 420
                                // and 451 each have their own string.
                                val text = when (error.code()) {
                                    404 -> ctx?.getString(R.string.errors_something_went_wrong)
                                    // The server text must match exactly; any other 400 is read as
                                    // a usage limit.
                                    400 -> if (message == "Promo code is not applicable for this product") {
                                        ctx?.getString(R.string.errors_promotional_code_not_applicable_for_product)
                                    } else {
                                        // The limit is read from the last word of the server message
                                        val numbers = message?.split(" ")?.lastOrNull()?.toIntOrNull() ?: 0
                                        // For a message ending in 5, the plural form for 5 is
                                        // shown with 5 filled in; a null message or a non-numeric
                                        // last word gives 0.
                                        ctx?.resources?.getQuantityString(R.plurals.checkout_error_the_invitation_code_is_limited, numbers, numbers)
                                    }
                                    419 -> ctx?.getString(R.string.promocode_error_419)
                                    420 -> ctx?.getString(R.string.promocode_error_420)
                                    451 -> ctx?.getString(R.string.promocode_error_451)
                                    else -> ctx?.getString(R.string.errors_something_went_wrong)
                                }
                                errorMessage.value = text
                            }
                        }
                    }
                }
            // Reached after either outcome of the call, so the flag clears on both success and
            // failure.
            promoInProgress.set(false)
        }
    }

    /** One Passenger per unit of each category's amount, e.g. amounts 2 and 0 give two of the first. */
    fun generatePassengers(categories: List<StoreCategory>): ArrayList<Passenger> {
        val passengers = ArrayList<Passenger>()
        categories.forEach { category -> repeat(category.amount.coerceAtLeast(0)) { passengers.add(Passenger(category.pricingCategoryId)) } }
        return passengers
    }

    /**
     * Creates the order of the checkout's product, slot and passengers for the payment user, with
     * the applied promo, keeps it as paymentData and hands it to block; a failure sets
     * viewModelState. confirmWithCallback stays true until the order's state is known.
     */
    fun confirmWithCallback(clickId: String?, affiliateName: String?, block: (Any?) -> Unit) {
        val data = paymentViewModel
        // The request is built on the calling thread before the flag is raised, so it uses the
        // checkout state at the time of the call.
        val request = data.orderRequest(clickId, affiliateName)
        confirmWithCallback.set(true)
        viewModelScope.launch {
            val created = data.createOrder(request)
            if (created != null) {
                data.paymentData.value = created
                block(created)
            } else {
                confirmWithCallback.set(false)
                data.viewModelState.value = R.string.errors_something_went_wrong
            }
        }
    }

    /** Asks the backend for the state of the order in paymentData and hands the answer to block. */
    fun checkOrderOnServer(block: (Any?) -> Unit) {
        // Without a stored order it returns at once, leaving confirmWithCallback as it is.
        val order = paymentViewModel.paymentData.value ?: return
        viewModelScope.launch {
            val answer = paymentViewModel.orderState(order)
            // The flag clears whether or not an answer came, before block runs or the error state
            // is set.
            confirmWithCallback.set(false)
            if (answer != null) block(answer) else paymentViewModel.viewModelState.value = R.string.errors_something_went_wrong
        }
    }

    /**
     * Starts the payment view model's payment id fetch for selectedId; nothing here waits for it
     * or reads its result.
     */
    fun loadSelection(selectedId: String?) {
        viewModelScope.launch {
            paymentViewModel.fetchYookassaPaymentId(selectedId)
        }
    }

    /**
     * Raises the busy flag and hands processPayment the block plus a callback that lowers it; when
     * each one is called is up to processPayment.
     */
    fun runWithCallback(selectedId: String, paymentData: String, block: (Any?) -> Unit) {
        confirmWithCallback.set(true)
        viewModelScope.launch {
            paymentViewModel.processPayment(selectedId, paymentData, block, { confirmWithCallback.set(false) })
        }
    }

    /** Sends the chosen payment type of the created order to the backend. */
    fun getDDCS() {
        viewModelScope.launch { LoadDataLambda(this@CheckoutViewModel)() }
    }

    /**
     * Runs in the caller's coroutine rather than viewModelScope, so the caller decides its
     * dispatcher and cancellation and waits for the payment submission to finish.
     */
    suspend fun handleTokenizationResult(tokenizationResult: TokenizationResult, paymentData: PaymentData) =
        SubmitTokenizedPaymentLambda(this, tokenizationResult, paymentData)()
}
