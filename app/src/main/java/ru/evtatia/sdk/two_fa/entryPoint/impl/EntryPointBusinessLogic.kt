package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.Action
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.Effect
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.State

/**
 * The second factor's entry: the process's context loads; its sessions go on to the confirmation,
 * a failed load shows its error, whose retry loads the same process again.
 */
internal class EntryPointBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: EntryPointInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        Action.LoadingContext, Action.RestartLoadingContext -> Out(State.Init(state.processId)) {
            input { showState(this.state) }
            input { interactor.loadContext(this.state.processId) }
        }
        is Action.LoadingContextSuccess -> Out(state) {
            input { source() }
            output { showEffect(Effect.NavigateToConfirmation(action.context.availableSessionOptions)) }
        }
        is Action.LoadingContextFailed -> Out(State.InitialError(state.processId, action.failure)) {
            input { showState(this.state) }
        }
    }
}

private val State.processId: String
    get() = when (this) {
        is State.Init -> processId
        is State.InitialError -> processId
    }

/** The entry's runtime view model: it starts loading the process's context at once. */
class EntryPointViewModelFactory(private val processId: String, private val interactor: EntryPointInteractor) : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
        ru.evtatia.sdk.march.RuntimeViewModel<State, Action, Effect>(
            "TwoFaEntryPoint",
            { Out(State.Init(processId)) { input { Action.LoadingContext } } },
            { EntryPointBusinessLogic(showState, showEffect, source, interactor) },
        ) as T
}
