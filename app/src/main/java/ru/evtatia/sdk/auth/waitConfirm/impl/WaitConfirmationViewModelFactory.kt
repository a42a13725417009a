package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** Builds the wait sheet's view model: it shows the estimation and closes on Close. */
internal class WaitConfirmationViewModelFactory(private val estimation: OffsetDateTime) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>(
            "WaitConfirmation",
            { Out(WaitConfirmation.State.Content(estimation)) { input { showState(state) } } },
            {
                { state, _ ->
                    Out(state) {
                        input { showState(state) }
                        output { showEffect(WaitConfirmation.Effect.Close) }
                    }
                }
            },
        ) as T
}
