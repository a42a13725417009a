/*
 * Forwards property-change notifications from a data-binding Observable to a callback while the
 * lifecycle owner is not destroyed. It unregisters itself from registry after the first call when
 * removeAfterCall is set, or on the first change after destruction.
 */
package app.event.coroutines

import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleStateObserver<T : Observable>(
    private val lifecycleOwner: LifecycleOwner,
    private val callback: (T) -> Unit,
    private val removeAfterCall: Boolean,
    private val registry: T
) : Observable.OnPropertyChangedCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            callback(sender as T)
            if (removeAfterCall)
                registry.removeOnPropertyChangedCallback(this)
        } else {
            registry.removeOnPropertyChangedCallback(this)
        }
    }

}
