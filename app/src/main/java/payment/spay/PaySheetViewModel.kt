/*
 * Drives a payment sheet from the storage's state flow. Two derived StateFlows expose the BNPL
 * payment data and the selected binding data. A collector started in init rebuilds the sheet
 * whenever a Render screen state carries new sheet parameters. The last applied parameters stay in
 * cardsSheet, so equal emissions are skipped and binding callbacks reach the current sheet.
 * fetchAuthRequest builds the card-list request body and, when an auth method provider is given,
 * an SDK auth body with a code verifier and challenge. On dismissal the stored paymentResult, or
 * else a cancellation, goes to the merchant callback before the dismiss hook runs.
 */
package payment.spay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.BnplMethod
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody

internal class PaySheetViewModel(
    private val sPayStorage: PayStorage,
    sPayDataContract: PayDataContract,
    private val sPaySdkReducer: BaseMarker,
    eventDispatcher: EventDispatcher,
    state: SdkStateStore,
    val authHandler: SessionFlags,
    private val paymentFlowHandler: PaymentFlowHandler,
    private val sheetHandler: SheetHandler,
    private val biometricAuthenticator: BiometricAuthenticator,
    private val supervisedReducerEffect: PaymentHelpers,
    private val stringResourceProvider: StringResourceProvider,
    private val appLabelProvider: AppLabelProvider,
    private val requestPair: RequestPair,
    private val featuresHandler: FeaturesHandler,
    spaySdkMerchantOptionsRepository: PaySession,
    private val sPaySdkConfigRepository: SdkConfigRepository,
    private val deviceUuidProvider: DeviceUuidProvider
) : BaseSdkViewModel(eventDispatcher, sPayDataContract, state, sPaySdkReducer) {
    /**
     * Last sheet parameters applied to the sheet. Each new Render emission is compared with it,
     * and bindingsInfoCallback reads it only when invoked, so callbacks always go to the latest
     * parameters.
     */
    private var cardsSheet: SheetParams? = null

    /**
     * Handed to the merchant callback on dismissal; while it is null, dismissal reports a Cancel
     * instead.
     */
    var paymentResult: PaymentResult? = null

    private val mutableState = MutableStateFlow<SingleEvent>(SingleEvent(SheetContent(InitialContent)))
    val state: StateFlow<SingleEvent> = mutableState.asStateFlow()

    /**
     * Because mapLatest is used, a new storage emission cancels any work still pending for the
     * previous one. Holds the BNPL method's paymentDTO, or null when any other screen state is
     * selected, and shares upstream in viewModelScope only while subscribed.
     */
    @ExperimentalCoroutinesApi
    val bnplState = (sPayStorage as PayStorageImpl).state
        .mapLatest { renderParameters ->
            val selectedMethod = renderParameters.screenState
            if (selectedMethod is BnplMethod) {
                selectedMethod.paymentDTO
            } else null
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = true
        )

    /**
     * Yields the bindingDTO for either binding method kind and null otherwise; starts at null and
     * is shared only while subscribed.
     */
    val cardsState = (sPayStorage as PayStorageImpl).state
        .mapLatest {
            val selectedMethod = it.screenState
            when (selectedMethod) {
                is BindingMethod -> {
                    selectedMethod.bindingDTO
                }
                is SdkBindingMethod -> {
                    selectedMethod.bindingDTO
                }
                else -> null
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )

    /**
     * Read once at construction. A missing config throws ConfigNullException, so this view model
     * cannot be created before the init holder has a config.
     */
    val enableOutsideTouchCancelling =
        ((spaySdkMerchantOptionsRepository as SdkInitHolder).config
            ?: throw ConfigNullException.Instance).enableOutsideTouchCancelling

    init {
        // Runs on Dispatchers.Default. launchIn uses this coroutine's own context, which ties the
        // collector to the launched job, so it is cancelled together with viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            (sPayStorage as PayStorageImpl).state
                .mapLatest { it.screenState }
                .filterIsInstance<Render>()
                .onEach { renderState ->
                    val newParams = renderState.params
                    val oldParams = cardsSheet
                    // cardsSheet is assigned before updateSdkSheet runs, so callbacks fired during
                    // the update already see the new parameters.
                    if (newParams != oldParams) {
                        cardsSheet = newParams
                        val configParams = getConfigParams()

                        // Old and new parameters are both passed so updateSdkSheet can compare
                        // them. The BNPL option is shown only when the feature check returns
                        // exactly true; a null result counts as off.
                        updateSdkSheet(
                            oldParams = oldParams,
                            newParams = newParams,
                            showBnplOption = isBnplAvailable() == true,
                            providers = mapProviders(renderState.mapper),
                            customCallbacks = configParams.customCallbacks,
                            bindingsInfoCallback = { bindingModal, onEmpty, onSuccess, onFailure, isAddCardEnabled, isSpaySdkBindingsEnabled ->
                                cardsSheet?.callbacks?.invoke(
                                    state,
                                    bindingModal,
                                    payPasswordModal,
                                    onEmpty,
                                    onSuccess,
                                    onFailure,
                                    isAddCardEnabled,
                                    isSpaySdkBindingsEnabled
                                )
                            }
                        )
                    }
                }
                .launchIn(CoroutineScope(coroutineContext))
        }
    }

    /**
     * Returns null for the PayWithBinding strategy and throws MerchantDataMissingException when
     * merchant data is absent. With no method provider, the result carries only the card-list
     * body; otherwise it also carries an SDK auth body.
     */
    private suspend fun fetchAuthRequest(
        mapper: ResponseMapper,
        methodProvider: AuthMethodProvider?
    ): AuthRequestParams? {
        val payState = this.contract as PayDataContractImpl

        if (payState.payStrategyFlow.value is PayStrategy.PayWithBinding) return null

        val sdkConfigParams = payState.merchantData ?: throw MerchantDataMissingException.Instance
        val authId = sdkConfigParams.authorization

        val parameters = ListOfCardsRequestBody(
            uuid = payState.uuid(),
            merchantLogin = sdkConfigParams.merchantLogin,
            receiveBonusInfo = false,
            orderId = sdkConfigParams.orderId
        )
        if (methodProvider == null) {
            return AuthRequestParams(
                authId = authId,
                mapper = mapper,
                requestBody = parameters,
                sdkAuth2Params = null
            )
        }

        // Shares uuid, order id and merchant login with the card-list body. The code challenge is
        // derived from the provider's code verifier on Dispatchers.IO.
        val sdkAuth2Params = SdkAuthRequestBody(
            returnUrl = "spaysdk://payment",
            uuid = payState.uuid(),
            codeVerifier = methodProvider.authData?.codeVerifier,
            codeChallenge = withContext(Dispatchers.IO) { requestPair.createCodeChallenge(methodProvider.authData?.codeVerifier) },
            orderNumber = sdkConfigParams.orderId,
            merchantLogin = sdkConfigParams.merchantLogin,
            appPackageId = sdkConfigParams.appPackage,
            appId = SdkAuthRequestBody.AuthMethod.SBOL.value
        )

        return AuthRequestParams(
            authId = authId,
            mapper = mapper,
            requestBody = parameters,
            sdkAuth2Params = sdkAuth2Params
        )
    }

    /**
     * Passes null as the default, so callers here treat a null result as unavailable.
     */
    fun isBnplAvailable(): Boolean? = FeatureCheck.isEnabled(featuresHandler, FeatureTag.BNPL, null)

    override fun onEvent(e: SheetEvent) {
        // The base class handles every event first; only DISMISSED gets the extra work below.
        super.onEvent(e)
        if (e == CommonEvent.DISMISSED) {
            // Hands the stored result, or a cancellation if there is none, to the merchant callback.
            DiHolder.resultCallback?.run {
                // Falls back to a Cancel built from the device uuid and the contract's current
                // state info.
                val result = paymentResult ?: (this@PaySheetViewModel.contract as PayDataContractImpl).run {
                    val isBnpl = payStrategyFlow.value is BnplMethod
                    PaymentResult.Cancel(deviceUuidProvider.getOrCreateUuid(), stateInfoFlow.asStateFlow().value)
                }
                invoke(result)
            }
            // If the screen never reached a FinalState, the reducer receives a NoOpEvent through
            // its BiometricEventHandler side.
            if ((sPayStorage as PayStorageImpl).state.value.screenState !is FinalState) (sPaySdkReducer as BiometricEventHandler).handle(NoOpEvent.INSTANCE)

            // The dismiss hook runs last, after the merchant callback has been given the result.
            onDismiss?.invoke()
        }
    }
}
