package app.callbacks2

import androidx.databinding.InverseBindingListener
import app.databinding.PinCodeBinding

/**
 * The bindings' merged change listener, by [kind] (the generated code's source id). 20: PinCodeBinding's
 * pin, two-way bound to its view model's otpField, which gets each change of the typed code.
 */
class CallbackAdapter(val source: Any?, val kind: Int) : InverseBindingListener {
    override fun onChange() {
        when (kind) {
            20 -> (source as PinCodeBinding).let { it.viewModel?.otpField?.set(it.pinView.text.toString()) }
        }
    }
}
