/*
 * Resets the remaining-seconds flow to 1800, lowers it by one each second until it reaches zero,
 * then cancels the stored countdown job.
 */
package app.checkout.viewmodel2

import kotlinx.coroutines.delay

suspend fun CountdownViewModel.CountdownTicker() {
            _remainingSeconds.value = 30 * 60
            while (_remainingSeconds.value > 0) {
                delay(1000L)
                _remainingSeconds.value =
                    _remainingSeconds.value - 1
            }
            _remainingSeconds.value = 0
            countdownJob?.cancel()
        }
