package ru.evtatia.sdk.auth.socialAccounts.sberId.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * Consent first (the dialog); opening Sber ID leaves the screen empty; coming back without the code waits with a retry; the
 * code's redirect, or a cancel, hands the end to the host.
 */
internal class SberIdBusinessLogic(
    val showState: suspend (SberId.State) -> SberId.Action,
    val showEffect: suspend (SberId.Effect) -> Unit,
) : (SberId.State, SberId.Action) -> Out<SberId.State, SberId.Action> {

    override fun invoke(state: SberId.State, action: SberId.Action): Out<SberId.State, SberId.Action> = when (action) {
        SberId.Action.ShowDialog -> show(state, SberId.Effect.OpenSberDialog)
        SberId.Action.Open -> show(SberId.State.Empty, SberId.Effect.Open)
        SberId.Action.Cancel -> show(state, SberId.Effect.Finish)
        SberId.Action.WaitForDeeplink -> show(SberId.State.Waiting, null)
        is SberId.Action.DeeplinkReceived -> show(state, SberId.Effect.FinishWithData(action.data))
    }

    private fun show(state: SberId.State, effect: SberId.Effect?) = Out<SberId.State, SberId.Action>(state) {
        input { showState(state) }
        if (effect != null) output { showEffect(effect) }
    }
}

class SberIdViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<SberId.State, SberId.Action, SberId.Effect>(
            "SberId",
            { Out(SberId.State.Empty) { input { showState(state) } } },
            { SberIdBusinessLogic(showState, showEffect) },
        ) as T
}
