package app.screens.listeners

import app.coroutines.FlowEmitter
import kotlinx.coroutines.CoroutineScope

/** Forwards the countdown events to the fragment; never completes normally. */
class FlowCollectorCoroutine(val fragment: CheckoutState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The events flow keeps collecting until the coroutine is cancelled; the emitter is built
        // with kind 6.
        fragment.countdownViewModel.events.collect(FlowEmitter(fragment, 6))
    }
}
