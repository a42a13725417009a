package payment.spay

/** The model of the screen offering to pay again without paying in parts, after BNPL failed. */
class RetryWithoutBnplViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker,
    private val storage: PayStorage
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer) {

    /** The flow goes on to pay the order at once, with no card chosen yet and BNPL off. */
    fun payWithoutBnpl() {
        (storage as PayStorageImpl).state.value = PayStorageState(OnPerformPayOrderAction(null, false))
    }
}
