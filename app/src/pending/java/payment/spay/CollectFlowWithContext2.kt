/*
 * Collects the flow into a FlowCollectorAction built from 19, the handler and the context, and
 * suspends until the flow completes.
 */
package payment.spay

import android.content.Context
import common.FlowCollectorAction
import kotlinx.coroutines.flow.Flow

internal class CollectFlowWithContext2(
    private val flow: Flow<*>,
    private val handler: DeviceParams,
    private val context: Context
) {

    suspend fun execute() {
        flow.collect(FlowCollectorAction(19, handler, context))
    }
}
