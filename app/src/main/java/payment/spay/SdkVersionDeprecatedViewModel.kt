package payment.spay

/** The model of the screen that tells the SDK's version is no longer supported. */
class SdkVersionDeprecatedViewModel(
    eventDispatcher: EventDispatcher,
    sPayDataContract: PayDataContract,
    reducer: BaseMarker
) : BaseResendCodeViewModel(eventDispatcher, sPayDataContract, reducer)
