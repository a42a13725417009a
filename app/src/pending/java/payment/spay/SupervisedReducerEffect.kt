package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SupervisedReducerEffect(
    val scope: OtpService,
    val sPaySdkReducer: BaseMarker,
) : PaymentHelpers() {
    override suspend fun process(arg: Any?, dispatcher: CoroutineDispatcher) {
        // Throws a cast exception if the argument is not CreateOtpParams.
        val params = arg as CreateOtpParams
        // A supervisor scope means a failing child of the OTP action does not cancel its
        // siblings.
        withContext(dispatcher) {
            supervisorScope {
                CreateOtpAction(this@SupervisedReducerEffect, params, dispatcher).run()
            }
        }
    }

}
