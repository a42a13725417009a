/*
 * A resend-code view model whose actionHandler is read from storage during construction. It is the
 * retry action of a NoInternetAction screen state, and any other state makes construction throw.
 */
package payment.spay

class SPayViewModel(
    dispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    val sPaySdkReducer: BaseMarker,
    sPayStorage: PayStorage,
) : BaseResendCodeViewModel(dispatcher, sPayDataContract, sPaySdkReducer) {

    val actionHandler = (
        with(sPayStorage as PayStorageImpl) {
            when (val state = this.state.value.screenState) {
                is NoInternetAction -> state.tryAgainAction
                else -> throw UnexpectedStateException(this.state.value.toString())
            }
        }
    )

}
