package payment.spay

import androidx.lifecycle.viewModelScope
import flows.MappedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

/**
 * Builds the payment-plan screen state from the contract's source flow and handles user actions.
 */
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
    private val reducer: BaseMarker = sPaySdkReducer
    private val strategy: NoOpReporter = NoOpReporter.Instance
    /**
     * Throws ClassCastException unless the contract is a PayState2.
     */
    private val payState = sPayDataContract as PayState2

    val paymentState: StateFlow<Any?> = MutableStateFlow(payState.initialPayment).asStateFlow()
    val contractState = payState.contractFlow
    private val sourceFlow = payState.sourceFlow

    init {
        PaymentHelpers.debugEnabled = false
    }

    /**
     * The WhileSubscribed states stay null until something collects them, and they restart their
     * upstream on resubscription.
     */
    val toolsState = sourceFlow
        .mapLatest(
            FunctionAction(2, null, 12),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    val bnplState = sourceFlow
        .mapLatest(
            OnEachLambda(0, sPayDataContract, null),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * Derived from bnplState, so it only updates when the plan response changes.
     */
    val partsState = bnplState
        .mapLatest(
            FunctionAction(2, null, 13),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    private val partsItems = partsState
        .mapLatest(
            FunctionAction(2, null, 8),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    private val paymentLabels = sourceFlow
        .mapLatest(
            PayLambda(2, null),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )

    /**
     * This state flow is not stored or collected, so it never starts under WhileSubscribed.
     */
    init {
        MappedFlow(sourceFlow, 4).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    }

    val cardsState = toolsState
        .mapLatest(
            OfferLambda(this, sPayDataContract, null),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * Emits only after both tools and cards are non-null, and stays null until then.
     */
    val combinedState = combine(
        toolsState.filterNotNull(),
        cardsState.filterNotNull(),
        ToolSelectLambda(this, null),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )
    val hintsState = combine(
        partsItems,
        paymentLabels,
        CombineLambda(3, null, 0),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )
    /**
     * Eager sharing keeps the offer mapping running for the whole life of the view model.
     */
    private val offerState = bnplState
        .mapLatest(
            FlowCollectorLambda(this, null, 10),
        )
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null,
        )
    /**
     * Read once during construction, when bnplState still holds its initial null, so this is
     * normally null.
     */
    private val offerText: UrlTaggedText? = (bnplState.value as PaymentPlanBnplResponseBody?)
        ?.offerText
        ?.let { PaymentHelpers.parseUrlTags(it) }
    /**
     * The offer text is wrapped in a flow that never changes.
     */
    val offerTextState = combine(
        offerState,
        MutableStateFlow(offerText),
        StrategyLambda(3, null, 1),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    )

    fun handleAction(action: PaymentHelpers) {
        val dispatcher = eventDispatcher
        when (action) {
            is SelectTool -> {
                dispatcher.dispatchEvent(
                    MetricEvent(MetricAction.TOUCH_PAY, ScreenType.BNPL_PARTS_VIEW, SdkEvent.TOUCH),
                )
                // Does nothing unless both the chosen card and the tool list are available.
                val tool = cardsState.value ?: return
                val currentList = toolsState.value?.paymentToolInfo?.toolList
                    ?: return
                // first throws if no tool has a matching card number.
                val selectedTool = currentList.first { it.cardNumber == tool.cardNumber }
                val type = OrderSource.BY_SYSTEM
                // BNPL must be enabled for both user and system order sources.
                val allFeaturesEnabled = FeatureCheck.isEnabled(
                    featuresHandler,
                    FeatureTag.BNPL,
                    OrderSource.BY_USER,
                ) && FeatureCheck.isEnabled(
                    featuresHandler,
                    FeatureTag.BNPL,
                    type,
                )
                // A token refresh retry is allowed only when the feature is on and the session can
                // refresh.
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
                // The retry runs on the IO dispatcher, outside the caller's thread.
                viewModelScope.launch(Dispatchers.IO) {
                    RetryLambda(0, this@PaymentPlanViewModel).invoke()
                }
                return
            }

            is ProgressBinding -> {
                // Opening the card chooser is skipped when there are fewer than two tools.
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
                // The metric is sent after the agreement flag has been updated.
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
                // Kinds other than 0 and 1 send no metric, but still forward the agreement event.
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
