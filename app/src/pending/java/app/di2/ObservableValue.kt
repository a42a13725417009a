package app.di2

import app.checkout3.CheckoutStateListener
import app.viewattach.ObservableField
import app.viewattach.Observer
import app.viewattach.ObserverBinding

class ObservableValue(value: Any, vararg observers: Observer) : ObservableField() {
    init {
        if (observers.isNotEmpty()) {
            // One listener is shared by all dependencies
            val listener = CheckoutStateListener(this, 1)
            for (observer in observers) {
                (observer as ObserverBinding).bind(listener)
            }
        }
        // The value is stored only after the listener is bound, so the bound observers are already
        // attached when the first value lands.
        super.setValue(value)
    }

    /**
     * Throws if the stored value is null; the constructor always stores a non-null value.
     */
    override fun getValue(): Any {
        return super.getValue()!!
    }

    override fun setValue(value: Any) {
        super.setValue(value)
    }
}
