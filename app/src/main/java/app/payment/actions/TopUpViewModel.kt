/*
 * Holds the top-up screen's state in one StateFlow and turns UI events into state updates and
 * calls on the payment repository. onEvent dispatches each PaymentAction: pay requests are routed
 * in a fixed priority order (free order, Google Pay, RUB currency, missing card, card), and each
 * runs through runWithLoading, which raises isLoading before repository.processPayment and clears
 * it in the finish handler. Plan choice, promo codes and payment-type choice rewrite the state by
 * copy and also update the repository's product, categories or discount. Longer work runs in
 * viewModelScope coroutines, so it is cancelled when the view model is cleared.
 */
package app.payment.actions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.checkout3.PaymentViewModel
import app.checkout3.errorMessage
import app.checkout3.checkOrderPaid
import app.checkout3.processPayment
import app.di2.CityConfig
import app.events.PaymentAction
import app.presentation.product.BaseActivity
import app.repository.CheckoutRepository
import app.repository.DiscountRepository
import app.repository.IoDatabaseRunner
import app.result.Success
import com.nordator.app.R
import com.nordator.app.db.data.User
import com.nordator.app.network.data.checkout.response.PaymentData
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.checkout.data.Passenger
import com.nordator.app.presentation.checkout.data.PaymentUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.nordator.app.network.data.checkout.response.PaymentResponse
import java.math.BigDecimal
import java.util.Currency
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

class TopUpViewModel(
    application: Application,
    val repository: PaymentViewModel,
    internal val config: CheckoutRepository,
    private val userSource: IoDatabaseRunner,
    internal val settings: DiscountRepository,
    internal val currencyProvider: CityConfig,
) : AndroidViewModel(application) {

    /**
     * Google Pay is preselected only when isProcessing is exactly true and the currency is not
     * RUB; for example, isProcessing null gives BANK_CARD with isGooglePayValid null.
     */
    internal val stateFlow = MutableStateFlow<TopUpState>(
        TopUpState(
            cardWidget = null,
            paymentVariants = emptyList<Nothing>(),
            paymentTypeIndex = 0,
            paymentType = if (repository.isProcessing.value == true && !repository.isRubCurrency()) {
                PaymentType.GOOGLE_PAY
            } else {
                PaymentType.BANK_CARD
            },
            currentPlan = null,
            isCurrencyRub = currencyProvider.getCurrency().name == "RUB",
            isGooglePayValid = repository.isProcessing.value,
            discount = null,
            discountError = null,
            isLoading = false
        )
    )

    /**
     * Read-only view for the UI; only this class writes through stateFlow.
     */
    val state: StateFlow<TopUpState> = stateFlow

    init {
        // React to changes of repository.isProcessing (Google Pay's availability): the payment type it selects is
        // paymentTypeAvailabilityHandler's (the observer, an R8 lambda over this view model)
        val selectAvailableType = paymentTypeAvailabilityHandler(this)
        // Each emission is first copied into isGooglePayValid, and only then passed to the
        // handler, so the handler reads a state that already holds the new availability.
        repository.isProcessing.observeForever { stateFlow.value = stateFlow.value.copy(isGooglePayValid = it); selectAvailableType(it) }
    }

    /**
     * SubmitPromoCoroutine runs in viewModelScope, so it stops if the view model is cleared
     * mid-request.
     */
    fun startPayment(promoCode: String?) {
        viewModelScope.launch { SubmitPromoCoroutine(this@TopUpViewModel, promoCode).run() }
    }

    /** Asks the state of the kassa payment with the given id again (the sheet's handlers observe it): [startPayment]. */
    fun confirmPayment(id: String?) = startPayment(id)

    /**
     * Every branch either copies a new state into stateFlow, re-dispatches another event, or
     * launches repository work; none of them returns a value.
     */
    fun onEvent(event: PaymentAction) {
        when (event) {
            is PayActionRequest -> {
                // Null when no card widget has been set yet or the widget yields no create params.
                val card = stateFlow.value.cardWidget?.paymentMethodCreateParams
                val ctx = getApplication<Application>().applicationContext
                val fragment = event.fragment
                // False when the product is absent, is not a ProductFull, or has a null free flag.
                val isProductFree = (repository.product.value as? ProductFull)?.free ?: false
                // Only an exact price of 0.0 counts as free; a null discount response gives false.
                val isDiscountFree = repository.discountResponse?.price == 0.0

                // Branches are tested in order and only the first match runs. A free order
                // therefore skips payment entirely even with Google Pay selected, and RUB wins
                // over both card branches. Example: BANK_CARD selected, non-RUB currency, no card
                // widget gives the msg_empty_card error and nothing is processed.
                when {
                    isProductFree || isDiscountFree -> {
                        val baseActivity = fragment.requireActivity() as BaseActivity
                        runWithLoading(
                            baseActivity.getQueryParam("click_id"),
                            baseActivity.getQueryParam("affiliate_name"),
                            { event.handleSuccess() }
                        )
                    }

                    // Unlike the other paths, Google Pay sends no click or affiliate ids to
                    // processPayment.
                    stateFlow.value.paymentType == PaymentType.GOOGLE_PAY -> {
                        AnalyticsTracker.trackEvent(ctx, "top_up_balance_google_pay_click", null)
                        val activity = fragment.requireActivity()
                        runWithLoading(
                            null,
                            null,
                            { _: PaymentData? -> event.googleLauncher() }
                        )
                    }

                    repository.isRubCurrency() -> {
                        AnalyticsTracker.trackEvent(ctx, "top_up_balance_yookassa_open", null)
                        val baseActivity = fragment.requireActivity() as BaseActivity
                        runWithLoading(
                            baseActivity.getQueryParam("click_id"),
                            baseActivity.getQueryParam("affiliate_name"),
                            { _: PaymentData? -> onEvent(LoadingChanged(true)); event.yookassaLauncher() }
                        )
                    }

                    card == null && !repository.isRubCurrency() -> {
                        repository.errorMessage.setValue(R.string.msg_empty_card)
                    }

                    card != null -> {
                        AnalyticsTracker.trackEvent(ctx, "top_up_balance_payment_via_card", null)
                        val activity = fragment.requireActivity()
                        val baseActivity = activity as BaseActivity
                        runWithLoading(
                            baseActivity.getQueryParam("click_id"),
                            baseActivity.getQueryParam("affiliate_name"),
                            // The card's confirmation is the card processor's (a billing service): the order's state is asked.
                            { repository.checkOrderPaid(event.handleSuccess) }
                        )
                    }
                }
            }

            // PaymentScreen's pay button: the same payment as PayActionRequest, its launchers opening the
            // kassa's tokenize page (RUB, for the sheet's total: the discounted price once a promo code applies) or
            // Google Pay's payment page, a paid plan going to handleSuccess.
            is Pay -> {
                val ctx = getApplication<Application>().applicationContext
                // Pay is rewrapped as a PayActionRequest, so it goes through the same branch order
                // above. The tokenize amount is the discount price, else the plan price, else 0.0,
                // always in RUB: a plan at 299.0 with a discount priced 199.0 sends 199.0. Success
                // is always reported as a PaymentResponse with status "done".
                onEvent(PayActionRequest(event.fragment,
                    yookassaLauncher = {
                        event.yookassaLauncher.launch(Checkout.createTokenizeIntent(ctx,
                            Amount(BigDecimal.valueOf(stateFlow.value.discount?.price ?: stateFlow.value.currentPlan?.price ?: 0.0), Currency.getInstance("RUB")),
                            setOf(PaymentMethodType.BANK_CARD)))
                    },
                    googleLauncher = { requestGooglePay(event.googleLauncher::launch) },
                    handleSuccess = { event.handleSuccess(PaymentResponse(status = "done")) }))
            }

            is UpdateInn -> onEvent(ApplyPromoEvent(event.companyInn))

            is RefreshRequested -> {
                // Plan variants load in a coroutine; the state changes only when
                // LoadPlanVariantsCoroutine writes it.
                viewModelScope.launch { LoadPlanVariantsCoroutine(this@TopUpViewModel).run() }
            }

            is OperationResult -> {
                // Clears the loading flag and nothing else, whatever the operation's outcome.
                stateFlow.value = stateFlow.value.copy(isLoading = false)
            }

            is LoadingChanged -> {
                stateFlow.value = stateFlow.value.copy(isLoading = event.loading)
            }

            is UpdateProductSelect -> {
                // State is updated first, then the repository's product and categories are
                // replaced, so checkout sees only the selected plan (and no discount checked for another).
                stateFlow.value = stateFlow.value.copy(currentPlan = event.planVariant, discount = null)
                // Clearing the repository's discount as well keeps the free-discount test in
                // PayActionRequest from seeing a price checked for the previous plan.
                repository.discountResponse = null
                repository.product.value = event.planVariant.toProductFull()
                repository.storeCategories.value =
                    listOf(event.planVariant.toStoreCategory())
            }

            is GooglePayRequested -> {
                viewModelScope.launch {
                    // Only a Success result fills the payment user and passengers; any other
                    // result leaves them unchanged with no error shown.
                    when (val result = userSource.runOnIo()) {
                        is Success -> {
                            (result.value as User).run {
                                repository.paymentUser.value =
                                    PaymentUser(id, firstName, lastName, email, phone)
                                // Exactly one passenger with id "1" is built, named "first last";
                                // a null phone becomes an empty string.
                                repository.passengers.value = arrayListOf(
                                    Passenger(
                                        "1",
                                        Passenger.Contact(
                                            "$firstName $lastName",
                                            phone ?: ""
                                        )
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            is UpdateCardWidget -> {
                stateFlow.value = stateFlow.value.copy(cardWidget = event.cardWidget)
            }

            is PaymentTypeSelected -> {
                selectPaymentType(event.index)
            }

            is ApplyPromoEvent -> {
                // One Passenger per unit of each category's amount; categories with amount 0 or
                // less are dropped, and null categories give an empty list. Example: amounts 2 and
                // 0 give two passengers, both with the first category's id.
                val categoryList = buildList<Passenger> {
                    repository.storeCategories.value?.filter { it.amount > 0 }?.forEach { category ->
                        repeat(category.amount) {
                            add(Passenger(category.pricingCategoryId))
                        }
                    }
                }
                // ArrayList(categoryList) hands the coroutine its own mutable copy of the built
                // list.
                viewModelScope.launch { ApplyDiscountCoroutine(this@TopUpViewModel, ArrayList(categoryList), event.promo).apply() }
            }
        }
    }

    /**
     * Raises isLoading synchronously, before the coroutine starts, so the UI shows loading at
     * once; the last lambda passed to processPayment is the one that lowers it again.
     */
    private fun runWithLoading(
        clickId: String?,
        affiliateName: String?,
        callback: (PaymentData?) -> Unit,
    ) {
        onEvent(LoadingChanged(true))
        viewModelScope.launch {
            repository.processPayment(clickId, affiliateName, callback) { onEvent(LoadingChanged(false)) }
        }
    }

    /**
     * Index 0 maps to GOOGLE_PAY and any other index, negative included, to BANK_CARD; for example
     * 1 or 5 both give BANK_CARD.
     */
    fun selectPaymentType(index: Int) {
        val paymentType = if (index == 0) PaymentType.GOOGLE_PAY else PaymentType.BANK_CARD
        stateFlow.value = stateFlow.value.copy(
            paymentType = paymentType,
            paymentTypeIndex = index
        )
        // The repository is told of the new type only after the state copy above has been written.
        viewModelScope.launch {
            repository.submitPaymentType()
        }
    }
}
