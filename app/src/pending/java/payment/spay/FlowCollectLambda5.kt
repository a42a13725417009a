package payment.spay

import kotlinx.coroutines.flow.Flow

class FlowCollectLambda5(
    val flow: Flow<Any?>,
    val fragment: HelpersFragment,
    val collectorIndex: Int
) {
    suspend fun collectFlow() {
        val index = collectorIndex
        // each collector index maps to the collector mode passed to ScreenAction
        val action = when (index) {
            0 -> 2
            1 -> 3
            2 -> 0
            else -> 1
        }
        flow.collect(ScreenAction(fragment, action))
    }
}
