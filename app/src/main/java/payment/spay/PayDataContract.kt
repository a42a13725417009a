package payment.spay

/** The SDK's payment data that every screen's view model is given; each reads its own implementation's data. */
interface PayDataContract

/** The SDK's payment data of one run. */
class PayDataContractImpl : PayDataContract, SPayContract
