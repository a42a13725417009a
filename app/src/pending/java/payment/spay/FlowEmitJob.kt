package payment.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

internal class FlowEmitJob(
    private val serviceContext: ServiceContext,
    private val request: PayBindingOtpRequest,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute() {
        // The flow is built and collected here, so its block and the emit run within
        // this call.
        flow {
            emit(FlowProducer(serviceContext, request, dispatcher))
        }.collect()
    }
}
