package app.event.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: (W1.m) -> Unit,
    private val removeAfterCall: Boolean,
    private val registry: W1.p_2
) : W1.l() {

    /**
     * Runs the callback while the owner is not destroyed; once destroyed it only unregisters, so a
     * dead owner never receives callbacks.
     */
    override fun onPropertyChanged(sender: W1.m, propertyId: Int) {
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            callback(sender)
            if (removeAfterCall)
                registry.f(this)
        } else {
            registry.f(this)
        }
    }

}
