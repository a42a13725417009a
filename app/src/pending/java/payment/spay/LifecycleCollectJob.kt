/*
 * Passes lifecycle and a FlowCollectorLambda, built from 13, flow and target, to holder's n.
 * collectWithLifecycle returns only when that call returns.
 */
package payment.spay

import androidx.lifecycle.n
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.Flow

class LifecycleCollectJob(
    private val holder: ScreenViewModel,
    private val lifecycle: v_2,
    private val flow: Flow<*>,
    private val target: ScreenViewModel
) {

    suspend fun collectWithLifecycle() {
        holder.n(lifecycle, FlowCollectorLambda(13, flow, target))
    }
}
