package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class SupervisedReducerEffect(
    val scope: OtpService,
    val sPaySdkReducer: BaseMarker,
) : PaymentHelpers() {
    override suspend fun process(arg: Any?, dispatcher: CoroutineDispatcher) {
        // Throws a cast exception if the argument is not CreateOtpParams.
        val params = arg as CreateOtpParams
        // A fresh SupervisorJob means a failing child of the OTP action does not cancel its
        // siblings.
        withContext(dispatcher + SupervisorJob()) {
            CreateOtpAction(this@SupervisedReducerEffect, params, dispatcher).run()
        }
    }

}
