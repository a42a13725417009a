package extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Hands each new value of the field to onChange while the fragment's view lives. */
fun <T> ObservableField<T>.observeWithLifecycle(fragment: Fragment, onChange: (T?) -> Unit) {
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = onChange(get())
    }
    addOnPropertyChangedCallback(callback)
    fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnPropertyChangedCallback(callback)
    })
}
