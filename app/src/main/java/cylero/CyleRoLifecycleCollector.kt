/*
 * Collects the loading and state flows concurrently while the fragment's view is at least STARTED;
 * repeatOnLifecycle cancels both on stop, restarts them on start, and suspends until the view
 * lifecycle is destroyed.
 */
package cylero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.nordator.app.presentation.tour.code.CyleRoIntroFragment
import kotlinx.coroutines.launch

suspend fun CyleRoIntroFragment.collectCyleRoLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.loadingFlow.collect(CyleRoFlowCollector(this@collectCyleRoLifecycle, 0))
        }
        launch {
            viewModel.stateFlow.collect(CyleRoFlowCollector(this@collectCyleRoLifecycle, 1))
        }
    }
}
