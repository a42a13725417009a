package ru.evtatia.sdk.march

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

/** Hands a feature's states, effects and failures to a View-based screen while [owner] is started. */
fun <S, A, E> observe(
    viewModel: RuntimeViewModel<S, A, E>,
    owner: LifecycleOwner,
    showState: (S) -> Unit,
    showEffect: (E) -> Unit,
    showFailure: (Throwable) -> Unit,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.states.collect { showState(it) } }
            launch { viewModel.effects.collect { showEffect(it) } }
            launch { viewModel.exceptions.collect { showFailure(it) } }
        }
    }
}
