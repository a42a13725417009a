package payment.spay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

/** The SDK's payment data that every screen's view model is given; each reads its own implementation's data. */
interface PayDataContract

/** The order's data as the BNPL order screen reads it: the card chosen before, the plan's title, the loaded data, the agreement. */
interface PayState2 : PayDataContract {
    val initialPayment: Any?
    val contractFlow: Flow<ContractTitle>
    val sourceFlow: Flow<OrderScreenDataResponse?>
    val agreementChecked: MutableStateFlow<Boolean>
}

/** The SDK's payment data of one run. */
class PayDataContractImpl : PayDataContract, SPayContract, PayState2 {
    /** The order's cards and plan, once loaded. */
    val orderData = MutableStateFlow<OrderScreenDataResponse?>(null)

    /** The card chosen on the order screen. */
    val selectedTool = MutableStateFlow<ListOfCardsResponseBody.PaymentToolInfo.Tool?>(null)

    override val initialPayment: Any? get() = selectedTool.value
    override val contractFlow: Flow<ContractTitle> = orderData.map { ContractTitle(it?.paymentPlanBnplResponseBody?.buttonBnpl?.header ?: "") }
    override val sourceFlow: Flow<OrderScreenDataResponse?> = orderData
    override val agreementChecked = MutableStateFlow(false)

    /** The way of paying the flow is on; none before one is chosen. */
    val payStrategyFlow = MutableStateFlow<PayStrategy?>(null)

    /** The merchant's data of this payment; none before the merchant's request is taken. */
    var merchantData: MerchantData? = null

    /** The device's id that the requests carry, once known. */
    var deviceUuid: String? = null

    fun uuid(): String? = deviceUuid
}
