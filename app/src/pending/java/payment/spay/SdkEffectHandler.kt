/*
 * Runs SDK actions as effects on a caller-chosen dispatcher and keeps the OTP repository and
 * reducer for those effects.
 */
package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SdkEffectHandler(
    val repository: OtpService,
    @Suppress("UNUSED_PARAMETER") sPayStorage: PayStorage,
    sPaySdkReducer: BaseMarker,
    @Suppress("UNUSED_PARAMETER") sPayDataContract: PayDataContract,
) : PaymentHelpers() {

    val reducer: BaseMarker = sPaySdkReducer

    /**
     * Suspends until runEffect finishes, then returns on the caller's original context.
     */
    override suspend fun process(action: SdkAction<out PayState, out BnplUiEffect>, dispatcher: CoroutineDispatcher) {
        // Effects run on the given dispatcher within the caller's job
        withContext(dispatcher) {
            runEffect(action, dispatcher)
        }
    }
}
