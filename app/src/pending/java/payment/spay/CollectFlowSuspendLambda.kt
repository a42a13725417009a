package payment.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the given flow into an EventSink built from the presenter and context, passing 0 as its
 * third argument. invokeSuspend suspends until the flow completes.
 */
class CollectFlowSuspendLambda(
    val flow: Flow<Any?>,
    val presenter: ScreenPresenter,
    val context: Context
) {

    suspend fun invokeSuspend() {

        val mapper: FlowCollector<Any?> = EventSink(presenter = presenter, context = context, 0)
        flow.collect(mapper)
    }
}
