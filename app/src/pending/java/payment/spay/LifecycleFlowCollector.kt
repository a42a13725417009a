/*
 * collect builds a FlowCollectBlock from the flow and the fragment collector, then passes it with
 * lifecycleOwner to the owner fragment's n.
 */
package payment.spay

import androidx.lifecycle.n
import androidx.lifecycle.v_2
import kotlinx.coroutines.flow.Flow

/**
 * Collects a Flow inside a Lifecycle context.
 */
internal class LifecycleFlowCollector<T>(
  val owner: BnplOrderFragment<*>,
  val lifecycleOwner: v_2,
  val flow: Flow<*>,
  val collector: BnplOrderFragment<T>
) {

  suspend fun collect() {
    val block = FlowCollectBlock(flow, null, collector, 0)
    owner.n(lifecycleOwner, block)
  }
}
