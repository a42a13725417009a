package payment.spay

import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.domain.model.PayStrategy

/** The SDK's payment data that every screen's view model is given; each reads its own implementation's data. */
interface PayDataContract

/** The SDK's payment data of one run: the way of paying it is on, none before one is chosen. */
class PayDataContractImpl : PayDataContract, SPayContract {
    val payStrategyFlow = MutableStateFlow<PayStrategy?>(null)
}
