package payment.spay

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows each state of [flow] every time [lifecycleOwner] reaches [minState]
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
    ) {
        // Each state is the loading message the screen shows.
        flow.collect { viewModel.binding.message.text = PaymentHelpers.resolveText(it as LocalizedText, context) }
    }
}
