/*
 * A MutableLiveData that delivers each set value at most once. setValue raises the pending flag,
 * and the wrapped observer forwards a value only if it wins compareAndSet(true, false). With
 * several observers only the first one to clear the flag is notified. A re-subscribing observer is
 * not sent the last value again.
 */
package app.di2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean

class DatesLiveData<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.warn(
                "Roamly SingleLiveEven",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        // The observer is registered only through this wrapper, never directly: each value set
        // reaches it once.
        super.observe(owner) { value -> if (pending.compareAndSet(true, false)) observer.onChanged(value) }
    }

    override fun setValue(value: T?) {
        // Raised before super.setValue, because the dispatch that setValue starts reads the flag.
        pending.set(true)
        super.setValue(value)
    }
}
