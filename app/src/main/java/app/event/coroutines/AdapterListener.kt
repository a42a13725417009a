package app.event.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The observer that observeLiveData registers: it hands the first value on to [observer] and then
 * removes itself from [liveData], so one result is handled once.
 */
class AdapterListener<T>(
    private val liveData: LiveData<T>,
    private val observer: Observer<T>
) : Observer<T> {

    override fun onChanged(value: T) {
        liveData.removeObserver(this)
        observer.onChanged(value)
    }
}
