package app.di2

import androidx.lifecycle.MutableLiveData

/** A message (a string resource) that a view model posts for its screen. */
class LiveEvent : MutableLiveData<Int>() {
    fun post(message: Int) = postValue(message)
}
