package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Storage and data contract parameters are accepted but unused.
 */
class SdkEffectHandler(
    val repository: OtpService,
    @Suppress("UNUSED_PARAMETER") sPayStorage: PayStorage,
    sPaySdkReducer: BaseMarker,
    @Suppress("UNUSED_PARAMETER") sPayDataContract: PayDataContract,
) : PaymentHelpers() {

    val reducer: BaseMarker = sPaySdkReducer

    override suspend fun process(action: SdkAction<out PayState, out BnplUiEffect>, dispatcher: CoroutineDispatcher) {
        // Effects run under a supervisor job on the given dispatcher
        withContext(dispatcher + SupervisorJob()) {
            runEffect(action, dispatcher)
        }
    }
}
