/*
 * Drives a BNPL parts screen by deriving a chain of state flows from the payment contract's source
 * flow and turning user actions into metrics and reducer events. The card list and the plan offer
 * come from the source flow. From them come the chosen card, the payment schedule with its
 * commission text, the hint visibility, the screen texts and the parsed offer text. Most derived
 * flows are shared WhileSubscribed and start at null, so their values stay null until something
 * first collects them. handleAction reads those current values and returns early while they are
 * null.
 */
package payment.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class PaymentPlanViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    private val sPayStorage: PayStorage,
    sPaySdkReducer: BaseMarker,
    private val featuresHandler: FeaturesHandler,
    private val authHandler: SessionFlags,
    private val payHandler: PayHandler,
) : BaseResendCodeViewModel(
    eventDispatcher = eventDispatcher,
    sPayDataContract = sPayDataContract,
    reducer = sPaySdkReducer,
) {
    /**
     * Passed as the first argument of AskForFullEmission when the card list is opened.
     */
    private val strategy: NoOpReporter = NoOpReporter.Instance
    /**
     * The data contract must be a PayState2; otherwise this cast throws ClassCastException during
     * construction.
     */
    private val payState = sPayDataContract as PayState2

    /**
     * No mutable reference to this flow is kept, so it only ever holds the initial payment.
     */
    val paymentState: StateFlow<Any?> = MutableStateFlow(payState.initialPayment).asStateFlow()
    val contractState = payState.contractFlow
    private val sourceFlow = payState.sourceFlow

    init {
        PaymentHelpers.debugEnabled = false
    }

    /**
     * mapLatest drops a pending mapping when a newer source value arrives.
     */
    val toolsState = sourceFlow
        .mapLatest { it?.listOfCardsResponseBody }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * Success pairs the plan with the card list's order amount, which may be null. Any emission
     * without a plan, including a null source, becomes NoOffer. The initial null means nothing has
     * arrived yet, which is different from NoOffer.
     */
    val bnplState = sourceFlow
        .mapLatest { data ->
            data?.paymentPlanBnplResponseBody?.let { PayBnplOfferState.Success(it, data.listOfCardsResponseBody?.orderInfo?.orderAmount) }
                ?: PayBnplOfferState.NoOffer
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    val partsState = bnplState
        .mapLatest { state -> (state as? PayBnplOfferState.Success)?.let { parts(it) } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * The sum of the step amounts, or null without parts. hintsState is its only reader.
     */
    private val partsItems = partsState
        .mapLatest { parts -> parts?.steps?.sumOf { it.amount } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    private val paymentLabels = sourceFlow
        .mapLatest { it?.listOfCardsResponseBody?.orderInfo?.orderAmount }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

    init {
        sourceFlow.map { it?.listOfCardsResponseBody }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    }

    /**
     * Example: given cards A (priority) and B and an initial payment whose number matches B, B is
     * chosen. With no initial payment A is chosen, and with neither a match nor a priority card
     * the first card is chosen. An empty list gives null. An initial payment that is not a Tool
     * makes the cast throw.
     */
    val cardsState = toolsState
        .mapLatest { tools ->
            // The card the order screen had chosen, else the priority card, else the first.
            val chosen = payState.initialPayment as ListOfCardsResponseBody.PaymentToolInfo.Tool?
            tools?.paymentToolInfo?.toolList?.let { list ->
                list.find { chosen != null && it.cardNumber == chosen.cardNumber } ?: list.find { it.priorityCard } ?: list.firstOrNull()
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * Emits only after the tools, the card and the plan are there, and stays null until then.
     */
    val combinedState = combine(
        toolsState.filterNotNull(),
        cardsState.filterNotNull(),
        bnplState.filterIsInstance<PayBnplOfferState.Success>(),
    ) { tools, card, offer -> texts(tools, card, offer) }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )
    /**
     * Both inputs are StateFlows that start at null, so Hidden is emitted as soon as this is
     * collected. Success needs both a step total and an order amount; for example, NoOffer leaves
     * the parts null and keeps the hints Hidden.
     */
    val hintsState = combine(
        partsItems,
        paymentLabels,
    ) { total, orderAmount -> if (total != null && orderAmount != null) BnplHintsState.Success else BnplHintsState.Hidden }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )
    /**
     * Started Eagerly, so the links request is sent as soon as a plan arrives, even with no
     * subscriber. RetryAction reuses the parsed value held here.
     */
    private val offerState = bnplState
        .mapLatest { state ->
            // The offer text's links are asked for their titles once it parses.
            (state as? PayBnplOfferState.Success)?.plan?.offerText?.let { PaymentHelpers.parseLinks(it) }?.also {
                payHandler.authorize(AgreementLinksRequestParams(it.links))
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null,
        )
    private val offerText: LinkedText? = (bnplState.value as? PayBnplOfferState.Success)?.plan
        ?.offerText
        ?.let { PaymentHelpers.parseLinks(it) }
    /**
     * The eagerly parsed offer takes priority over the construction-time parse, and the result is
     * null when neither has text.
     */
    val offerTextState = combine(
        offerState,
        MutableStateFlow(offerText),
    ) { parsed, initial -> (parsed ?: initial)?.let { OfferText(it.text) } }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )

    /**
     * Resolves a string resource with its format arguments against the dispatcher's context.
     */
    private fun text(id: Int, vararg args: Any?): String = PaymentHelpers.resolveText(ResourceText(id, args.toList()), dispatcher.context)

    /**
     * A null currency fills the pattern with an empty string instead of failing.
     */
    private fun money(amount: Long, currency: String?): String = text(R.string.spay_currency_pattern, PaymentHelpers.formatAmount(amount), currency ?: "")

    /** The plan's payments (the first written off today, the others on their dates) and what they add to the order. */
    private fun parts(offer: PayBnplOfferState.Success): BnplParts {
        val payments = offer.plan.graphBnpl?.payments.orEmpty()
        // Only index 0 gets the write-off title, and the rest show their dates. The first and last
        // flags are both true in a one-payment plan.
        val steps = payments.mapIndexed { index, payment ->
            val title = if (index == 0) ResourceText(R.string.spay_bnpl_graph_first_item_write_off, emptyList()) else TextItem(payment.date)
            BnplGraphStep(title, payment.amount, payment.currencyCode ?: "", index == 0, index == payments.size - 1)
        }
        // Example: four steps of 2500 give 10000; against an order amount of 9600, the commission
        // is 400. Without an order amount the sum is subtracted from itself, giving 0.
        val commission = steps.sumOf { it.amount } - (offer.orderAmount?.amount ?: steps.sumOf { it.amount })
        // Zero or a negative commission, where the parts add up to less than the order, both
        // produce the no-commission text.
        val commissionText = if (commission > 0) {
            text(R.string.spay_bnpl_commission_message, money(commission, offer.orderAmount?.currency))
        } else {
            text(R.string.spay_bnpl_no_commission)
        }
        return BnplParts(steps, commissionText)
    }

    /** The plan's texts for the chosen card: the total over the parts until the last date, the first part to pay now, the agreement. */
    private fun texts(
        tools: ListOfCardsResponseBody,
        card: ListOfCardsResponseBody.PaymentToolInfo.Tool,
        offer: PayBnplOfferState.Success,
    ): BnplOrderTexts {
        val payments = offer.plan.graphBnpl?.payments.orEmpty()
        // The order currency is used first, then the first payment's code, then null, in which
        // case money prints no currency.
        val currency = tools.orderInfo.orderAmount?.currency ?: payments.firstOrNull()?.currencyCode
        // Example: four payments of 2500 give a total of 10000, a count of 4 and the last
        // payment's date. An empty schedule gives 0, 0 and an empty date.
        val period = text(R.string.spay_bnpl_period, money(payments.sumOf { it.amount }, currency), payments.size, payments.lastOrNull()?.date ?: "")
        // An empty schedule shows 0 as the first part, and a card without a number shows an empty
        // string.
        val partsPayment = text(R.string.spay_bnpl_pay_first_part, money(payments.firstOrNull()?.amount ?: 0, currency), card.cardNumber ?: "")
        // The plan's own parsed offer text takes priority over the generic agreement string.
        val agreement = offer.plan.offerText?.let { PaymentHelpers.parseLinks(it).text } ?: text(R.string.spay_bnpl_agreement)
        return BnplOrderTexts(period, partsPayment, agreement)
    }

    /**
     * Chooses a branch by the action's runtime type, and any action type not listed does nothing.
     */
    fun handleAction(action: PaymentHelpers) {
        val dispatcher = this.dispatcher
        when (action) {
            is SelectTool -> {
                // The metric is sent before the guards, so it is logged even when no card or list
                // is known yet.
                dispatcher.dispatchEvent(
                    MetricEvent(MetricAction.TOUCH_PAY, ScreenType.BNPL_PARTS_VIEW, SdkEvent.TOUCH),
                )
                val tool = cardsState.value ?: return
                val currentList = toolsState.value?.paymentToolInfo?.toolList
                    ?: return
                // cardsState is picked from this same list, so a match exists while both values
                // come from one emission; otherwise first throws NoSuchElementException.
                val selectedTool = currentList.first { it.cardNumber == tool.cardNumber }
                val type = OrderSource.BY_SYSTEM
                // BNPL must be enabled for both the user and the system order source.
                val allFeaturesEnabled = FeatureCheck.isEnabled(
                    featuresHandler,
                    FeatureTag.BNPL,
                    OrderSource.BY_USER,
                ) && FeatureCheck.isEnabled(
                    featuresHandler,
                    FeatureTag.BNPL,
                    type,
                )
                // Retry is allowed only when the refresh-token feature is on and the session flags
                // allow a refresh.
                val allowRetry = if (
                    FeatureCheck.isEnabled(
                        featuresHandler,
                        FeatureTag.REFRESH_TOKEN,
                        null,
                    )
                ) {
                    authHandler.canRefreshToken
                } else {
                    false
                }
                (reducer as BiometricEventHandler).handle(
                    PaymentRequest(allowRetry, selectedTool, allFeaturesEnabled, null),
                )
            }

            is RetryAction -> {
                // Sends the links request again on the IO dispatcher with the last parsed offer;
                // nothing is sent while no offer has parsed.
                viewModelScope.launch(Dispatchers.IO) {
                    offerState.value?.let { payHandler.authorize(AgreementLinksRequestParams(it.links)) }
                }
                return
            }

            is ProgressBinding -> {
                // Opening the card choice needs at least two cards. With one card or none, the tap
                // does nothing, not even send the metric.
                val currentList = toolsState.value?.paymentToolInfo?.toolList
                    ?.takeIf { it.size > 1 }
                    ?: return
                dispatcher.dispatchEvent(
                    MetricEvent(
                        MetricAction.TOUCH_CARD,
                        ScreenType.BNPL_PARTS_VIEW,
                        SdkEvent.TOUCH,
                    ),
                )
                (reducer as BiometricEventHandler).handle(
                    AskForFullEmission(strategy, null, false),
                )
            }

            is UpdateCheckBoxAgreementStatus -> {
                (dataContract as PayState2).agreementChecked.value =
                    action.isChecked
                // The new checkbox value is already stored in the contract's agreementChecked, and
                // no reducer event follows.
                dispatcher.dispatchEvent(
                    MetricEvent(
                        MetricAction.TOUCH_APPROVE_BNPL,
                        ScreenType.BNPL_PARTS_VIEW,
                        SdkEvent.TOUCH,
                    ),
                )
                return
            }

            is AgreementAction -> {
                // Kind 0 logs a contract view, kind 1 an agreement view, and any other kind no
                // metric. The reducer receives AgreementEvent for every kind.
                when (action.kind) {
                    0 -> {
                        dispatcher.dispatchEvent(
                            MetricEvent(
                                MetricAction.TOUCH_CONTRACT_VIEW,
                                ScreenType.BNPL_PARTS_VIEW,
                                SdkEvent.TOUCH,
                            ),
                        )
                    }

                    1 -> {
                        dispatcher.dispatchEvent(
                            MetricEvent(
                                MetricAction.TOUCH_AGREEMENT_VIEW,
                                ScreenType.BNPL_PARTS_VIEW,
                                SdkEvent.TOUCH,
                            ),
                        )
                    }
                }
                (reducer as BiometricEventHandler).handle(
                    AgreementEvent(action.cardsList),
                )
                return
            }
        }
    }
}
