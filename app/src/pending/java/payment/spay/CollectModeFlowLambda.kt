package payment.spay

import kotlinx.coroutines.flow.Flow

internal suspend fun `collectModeFlow`(
    flow: Flow<*>,
    handler: FlowEventHandler,
    mode: Int
) {
    // mode 0 collects with collector kind 2, any other mode with kind 1
    when (mode) {
        // Collection suspends until the flow completes; the collector kind is the only difference
        // between modes.
        0 -> flow.collect(FlowEventCollector(handler, 2))
        else -> flow.collect(FlowEventCollector(handler, 1))
    }
}
