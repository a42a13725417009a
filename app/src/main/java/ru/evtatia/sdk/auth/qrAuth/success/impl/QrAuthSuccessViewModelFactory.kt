package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Builds the success screen's view model: it shows its one state. */
class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<QrAuthSuccess.State, QrAuthSuccess.Action, QrAuthSuccess.Effect>(
            "QrAuthSuccess",
            { Out(QrAuthSuccess.State.Content) { input { showState(state) } } },
            { { state, _ -> Out(state) { input { source() } } } },
        ) as T
}
