package payment.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Runs [CollectStateBlock] for [flow] every time [lifecycleOwner] reaches [minState]
 * and cancels it when the lifecycle drops below that state.
 */
suspend fun CoroutineScope.collectWithLifecycle(
    lifecycleOwner: LoadingFragment,
    minState: Lifecycle.State,
    flow: Flow<Any?>,
    viewModel: LoadingFragment,
    context: Context
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not return
    // while the fragment is alive; every return to minState starts a fresh collection.
    lifecycleOwner.repeatOnLifecycle(
        minState,
        CollectStateBlock(flow, null, viewModel, context) as suspend CoroutineScope.() -> Unit
    )
}
