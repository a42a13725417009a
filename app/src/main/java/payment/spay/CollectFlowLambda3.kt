/*
 * Suspends collecting the flow, handing each emitted value to one StateCollector.
 */
package payment.spay

import android.content.Context
import kotlinx.coroutines.flow.Flow

internal suspend fun collectFlowLambda3(flow: Flow<Any?>, target: InstallmentsBinding, context: Context, owner: InstallmentsFragment) {
    flow.collect(StateCollector(target, context, owner))
}
