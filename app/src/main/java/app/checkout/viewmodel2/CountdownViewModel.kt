package app.checkout.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountdownViewModel : ViewModel() {
    /**
     * Starts at 30 * 60 = 1800 seconds, a thirty-minute countdown.
     */
    val _remainingSeconds = MutableStateFlow(30 * 60)
    val remainingSeconds: StateFlow<Int> = _remainingSeconds.asStateFlow()
    /**
     * Cancelled in onCleared so a running ticker stops with the ViewModel.
     */
    var countdownJob: Job? = null

    /**
     * Called by CheckoutActivity when selling tools are on: runs CountdownTicker in the view
     * model's scope, replacing a ticker that is still running.
     */
    fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch { CountdownTicker() }
    }

    override fun onCleared() {
        countdownJob?.cancel()
        super.onCleared()
    }
}
