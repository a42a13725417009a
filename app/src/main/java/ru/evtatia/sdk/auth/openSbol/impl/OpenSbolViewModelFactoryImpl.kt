package ru.evtatia.sdk.auth.openSbol.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * Runs [OpenSbolBusinessLogic] from the empty state: each answer's state is shown, its command (none
 * here) goes to [OpenSbolCommandProcessor] and its effect to the screen.
 */
class OpenSbolViewModelFactoryImpl : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val businessLogic = OpenSbolBusinessLogic()
        val commandProcessor = OpenSbolCommandProcessor()
        return RuntimeViewModel<OpenSbol.State, OpenSbol.Action, OpenSbol.Effect>(
            "OpenSbol",
            { Out(OpenSbol.State.Empty) { input { showState(state) } } },
            {
                { state, action ->
                    val (nextState, command, effect) = businessLogic(state, action)
                    Out(nextState) {
                        input { showState(nextState) }
                        if (command != null) input { commandProcessor(command) }
                        if (effect != null) output { showEffect(effect) }
                    }
                }
            },
        ) as T
    }
}
