package payment.spay

class SPayViewModel(
    dispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    val sPaySdkReducer: BaseMarker,
    sPayStorage: PayStorage,
) : BaseResendCodeViewModel(dispatcher, sPayDataContract, sPaySdkReducer) {

    /**
     * Built while the view model is constructed, so the storage must already hold a
     * NoInternetAction state.
     */
    val actionHandler = ActionHandler(
        actionTree = with(sPayStorage as SpayStateHolder) {
            // Any other state aborts construction, with the full flow value in the exception
            // message.
            when (val state = payFlow.value.state) {
                is NoInternetAction -> state.actionTree
                else -> throw UnexpectedStateException(payFlow.value.toString())
            }
        }
    )

}
