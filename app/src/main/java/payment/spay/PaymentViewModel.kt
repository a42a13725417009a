package payment.spay

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The SDK host's model: the screen its flow is on, the payment data, and the answers its dialogs give. */
class PaymentViewModel(val repository: PayDataContract) : ViewModel() {
    val screen = MutableStateFlow<ScreenUpdate?>(null)
    val listActions = MutableStateFlow<List<*>>(emptyList<Any>())
    val biometricAccepted = MutableStateFlow<Boolean?>(null)
}
