package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

internal class FlowEmitJob(
    private val serviceContext: ServiceContext,
    private val request: PayBindingOtpRequest,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute() {
        // The flow is built but not collected here, so its block and the emit do not run within
        // this call.
        flow {
            emit(FlowProducer(serviceContext, request, dispatcher))
        }
    }
}
