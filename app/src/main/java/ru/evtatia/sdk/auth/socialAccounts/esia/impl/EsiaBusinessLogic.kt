package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * Opening the page leaves the screen empty; coming back without the code waits with a retry; the
 * code's redirect, or a cancel, hands the end to the host.
 */
internal class EsiaBusinessLogic(
    val showState: suspend (Esia.State) -> Esia.Action,
    val showEffect: suspend (Esia.Effect) -> Unit,
) : (Esia.State, Esia.Action) -> Out<Esia.State, Esia.Action> {

    override fun invoke(state: Esia.State, action: Esia.Action): Out<Esia.State, Esia.Action> = when (action) {
        Esia.Action.Open -> show(Esia.State.Empty, Esia.Effect.Open)
        Esia.Action.Cancel -> show(state, Esia.Effect.Finish)
        Esia.Action.WaitForDeeplink -> show(Esia.State.Waiting, null)
        is Esia.Action.DeeplinkReceived -> show(state, Esia.Effect.FinishWithData(action.data))
    }

    private fun show(state: Esia.State, effect: Esia.Effect?) = Out<Esia.State, Esia.Action>(state) {
        input { showState(state) }
        if (effect != null) output { showEffect(effect) }
    }
}

class EsiaViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<Esia.State, Esia.Action, Esia.Effect>(
            "Esia",
            { Out(Esia.State.Empty) { input { showState(state) } } },
            { EsiaBusinessLogic(showState, showEffect) },
        ) as T
}
