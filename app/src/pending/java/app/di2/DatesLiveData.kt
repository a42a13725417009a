package app.di2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.coroutines.SwitchLambda2
import logging.Logger
import app.tour.preview.ObserverAdapter
import java.util.concurrent.atomic.AtomicBoolean

class DatesLiveData : MutableLiveData<Any>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
        // This only logs a warning; the extra observer is still registered.
        if (hasActiveObservers()) {
            Logger.warn(
                "Roamly SingleLiveEven",
                "Multiple observers registered but only one will be notified of changes."
            )
        }
        // The observer is registered only through this wrapper, never directly.
        super.observe(owner, ObserverAdapter(SwitchLambda2(18, this, observer), 4))
    }

    override fun setValue(value: Any?) {
        // The flag is set before super.setValue, so it is already true when setValue hands the
        // value to active observers.
        pending.set(true)
        super.setValue(value)
    }
}
