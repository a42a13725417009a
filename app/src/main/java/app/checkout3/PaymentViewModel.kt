package app.checkout3

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di2.CityConfig
import app.di2.DatesLiveData
import app.integrations.GooglePayParamsProvider
import app.billing.Failure2
import app.billing.Success
import app.repository.CheckoutRepository
import app.repository.SavePaymentTypeLambda
import app.repository.yookassaIdPaymentLambda
import app.repository.yookassaPaymentLambda
import com.nordator.app.R
import com.nordator.app.presentation.checkout.data.PaymentTypeData
import com.nordator.app.network.data.checkout.request.PaymentYookassaIdRequest
import com.nordator.app.network.data.checkout.request.PaymentYookassaRequest
import com.nordator.app.network.data.checkout.response.DiscountResponse
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.network.data.checkout.response.YookassaCreated
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.Passenger
import com.nordator.app.presentation.checkout.data.PaymentUser
import com.nordator.app.presentation.screens.checkout.data.StoreCategory
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import ru.evtatia.sdk.kassa.payments.threeDS.WebViewFragment

/**
 * The checkout's shared state (product, chosen date and time, pricing categories with their
 * amounts) and its payment calls through CheckoutRepository's CheckoutApi. Koin builds it from
 * the repository, the application and the Google Pay check (app.di2.DiModuleBlock,
 * app.di3.ModuleDefinition); CheckoutViewModel reads it for the promo check. The kassa server is a billing service: with no server to answer, a payment stays
 * unpaid and the callback gets the error.
 */
class PaymentViewModel(
    val checkoutRepository: CheckoutRepository,
    application: Application,
    val googlePayParamsProvider: GooglePayParamsProvider,
) : AndroidViewModel(application) {
    val currencyProvider = CityConfig(application)
    val product = MutableLiveData<ProductFull?>()
    val storeCategories = MutableLiveData<List<StoreCategory>>()
    val reservationDate = MutableLiveData<Calendar?>()
    val endDate = MutableLiveData<Calendar?>()
    /** The kassa payment as created (the payment step observes it as viewModelPayment). */
    val yookassaPaymentResult = MutableLiveData<YookassaCreated?>()
    val viewModelPayment get() = yookassaPaymentResult
    /** The top-up sheet's names: the created kassa payment, its state as last checked, the order. */
    val createdPayment get() = yookassaPaymentResult
    val yookassaPayment get() = yookassaIdResult
    val paymentStatus get() = paymentData
    /** The kassa payment's state as last checked (observed as viewModelDiscount). */
    val yookassaIdResult = MutableLiveData<YookassaCreated?>()
    val viewModelDiscount get() = yookassaIdResult
    /** The payment step's state (CheckoutViewModel hands this view model to it as checkoutData). */
    var discountResponse: DiscountResponse? = null
    val paymentUser = MutableLiveData<PaymentUser?>()
    val passengers = MutableLiveData<ArrayList<Passenger>>()
    val paymentTime = MutableLiveData<String>()
    /** The order created for this checkout (observed as viewModelDate). */
    val paymentData = MutableLiveData<PaymentData?>()
    val viewModelDate get() = paymentData
    /** A payment error's message, a string resource: shown once (a screen made again does not show it again). */
    val viewModelState = DatesLiveData<Int>()
    /** The chosen payment option's id; the availability check selects R.id.card_radio. */
    val selectedId = MutableLiveData<Int>()
    /** Whether Google Pay can pay here, as the availability check found. */
    val isProcessing = MutableLiveData<Boolean>()
    val viewModelJob get() = isProcessing

    fun isRubCurrency() = currencyProvider.getCurrency().name == "RUB"

    /** The payment step's analytics parameters; the step adds reason, user and product. */
    fun buildAnalyticsParams(): HashMap<String, Any?> = hashMapOf("currency" to currencyProvider.getCurrency().name)

    /**
     * Asks Google Pay, in the given scope, whether it can pay on this device, then selects the
     * option R.id.card_radio and publishes the answer in isProcessing (the block is CheckAvailabilityLambda).
     */
    @Suppress("UNCHECKED_CAST")
    fun checkAvailability(context: Context, scope: CoroutineScope) {
        scope.launch(block = CheckAvailabilityLambda(this, context, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Reads the state of the kassa payment with the given id. */
    suspend fun fetchYookassaPaymentId(selectedId: String?) {
        val status = withContext(Dispatchers.IO) { yookassaIdPaymentLambda(checkoutRepository, PaymentYookassaIdRequest(selectedId)) }
        yookassaIdResult.value = (status as? Success)?.value as YookassaCreated?
    }

    /**
     * Sends the tokenized payment data for the payment with the given id; block gets the created
     * kassa payment, or the error when it failed, and onDone runs last in either case.
     */
    suspend fun processPayment(selectedId: String, paymentData: String, block: (Any?) -> Unit, onDone: (() -> Any?)?) {
        val created = withContext(Dispatchers.IO) {
            yookassaPaymentLambda(checkoutRepository, PaymentYookassaRequest(paymentData, selectedId.toIntOrNull(), null, WebViewFragment.REDIRECT_URL))
        }
        yookassaPaymentResult.value = (created as? Success)?.value as YookassaCreated?
        block((created as? Success)?.value ?: (created as Failure2).error)
        onDone?.invoke()
    }

    /**
     * Google Pay's answer to the payment step (the step's onActivityResult): with its payment data
     * the order's state is asked next (onSuccess), without it loading ends (onError).
     */
    fun handleActivityResult(requestCode: Int, data: Intent?, onSuccess: () -> Any, onError: () -> Any) {
        if (data != null) onSuccess() else onError()
    }

    /** Tells the backend the payment type chosen for the order in paymentData (Google Pay's option or the card). */
    suspend fun submitPaymentType() {
        val order = paymentData.value ?: return
        val type = if (selectedId.value == R.id.bank_radio) "google_pay" else "card"
        withContext(Dispatchers.IO) {
            SavePaymentTypeLambda(checkoutRepository, order.id, PaymentTypeData(type, order.confirmationCode.orEmpty())).invoke()
        }
    }

    /** Sends the kassa SDK's token for the order; the created kassa payment lands in yookassaPaymentResult. */
    suspend fun sendYookassaPayment(tokenizationResult: TokenizationResult, paymentData: PaymentData) =
        processPayment(paymentData.id.toString(), tokenizationResult.paymentToken, {}, {})

    /**
     * Asks the backend up to attempts times, a second apart, whether the order in paymentData is paid: callback gets
     * the answer once it is; when it never is, the payment's error shows.
     */
    suspend fun pollPaymentStatus(attempts: Int, callback: (PaymentResponse) -> Unit) {
        val order = paymentData.value ?: return
        repeat(maxOf(attempts, 1)) { attempt ->
            if (attempt > 0) delay(1000)
            val answer = orderState(order) as PaymentResponse?
            if (answer?.status == "done") return callback(answer)
        }
        viewModelState.value = R.string.payment_failed
    }
}
