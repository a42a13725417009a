package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.email.enter.EmailEnter.Action
import ru.evtatia.sdk.auth.email.enter.EmailEnter.Effect
import ru.evtatia.sdk.auth.email.enter.EmailEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The e-mail screen's business logic on the screens' runtime: each change is checked (only a valid
 * address can be sent); going on checks the process's expiry and sends the address; the answer
 * moves the process on or shows its failure.
 */
internal class EmailEnterBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: BaseEmailEnterInteractor,
    val analyticsLogger: EmailEnterAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.ChangeEmail -> Out(State.Content(action.email)) {
                input { interactor.validateEmail(action.email) }
            }
            is Action.EmailChanged -> content(State.Content(action.email, action.isValid))
            is Action.CheckExpiration -> Out(State.Progress(state.email)) {
                input { progress(this.state) }
                input { interactor.checkExpiration(action) }
            }
            is Action.SendEmail -> Out(State.Progress(state.email)) {
                input { progress(this.state) }
                input { interactor.sendEmail(action, state.email) }
            }
            is Action.Expired -> content(State.Content(state.email, true), Effect.ShowExpireDialog)
            is Action.ProcessSuccess -> content(State.Content(state.email, true), Effect.ShowNextStep(action.process))
            is Action.ProcessFailure -> content(State.Content(state.email, true), Effect.ShowFailure(action.failure))
            is Action.RestartProcess -> content(state, Effect.ResetProcess)
            is Action.SendAnalyticsForScreen -> content(state)
        }
    }

    /**
     * [state] while its request runs. The screen sends its analytics again each time it is drawn again (a rotation);
     * answered as the next action, it cut the request off and left the progress for good, so it is passed over here.
     */
    private suspend fun progress(state: State): Action =
        nextActionPassingOver(showState(state), source) { it is Action.SendAnalyticsForScreen }

    private fun content(state: State, effect: Effect? = null) = Out<State, Action>(state) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
