/*
 * An ObservableField that starts with a given value and also fires notifyChange whenever any
 * Observable passed to it changes, so bindings to it refresh when its dependencies do.
 */
package app.di2

import androidx.databinding.Observable as Observer
import androidx.databinding.ObservableField

class ObservableValue<T : Any>(value: T, vararg observers: Observer) : ObservableField<T>() {
    init {
        if (observers.isNotEmpty()) {
            // One listener is shared by all dependencies
            val listener = object : Observer.OnPropertyChangedCallback() {
                // A change in any dependency re-notifies this field's own callbacks; the field's
                // value itself is left as it is.
                override fun onPropertyChanged(sender: Observer?, propertyId: Int) = notifyChange()
            }
            for (observer in observers) {
                observer.addOnPropertyChangedCallback(listener)
            }
        }
        // Set after the callbacks are hooked up; nothing listens to this field yet.
        super.set(value)
    }

    /**
     * The getter asserts non-null; the constructor always stores a non-null value of type T : Any.
     */
    var value: T
        get() = super.get()!!
        set(value) {
            super.set(value)
        }
}
