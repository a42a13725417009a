package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Action
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.Effect
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The SMS code screen's business logic on the screens' runtime: a code of the full length checks
 * the process's expiry and is sent; a wrong code shows under the field with the attempts left, an
 * expired process offers to start again, other failures show as a notice, a new code can be asked for; a code taken moves the process on.
 */
internal class PhoneConfirmBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: PhoneConfirmInteractor,
    val analyticsLogger: PhoneConfirmAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.CodeChanged -> if (action.input.length == action.length) {
                Out(State.Progress(action.input)) {
                    input { progress(this.state) }
                    input { interactor.checkExpiration(action) }
                }
            } else content(State.Content(action.input))
            is Action.ConfirmCode -> Out(State.Progress(action.code)) {
                input { progress(this.state) }
                input { interactor.confirmCode(action) }
            }
            is Action.Retry -> Out(State.Progress("")) {
                input { progress(this.state) }
                input { interactor.retry(action) }
            }
            is Action.Expired -> content(State.Content(state.confirmCode), Effect.ShowExpireDialog)
            is Action.ProcessSuccess -> content(State.Content(state.confirmCode), Effect.ShowNextStep(action.process))
            is Action.RetrySuccess -> content(State.Content(), Effect.ShowNextStep(action.process))
            is Action.ProcessFailure -> when {
                (action.failure as? FeatureFailure)?.error is ErrorInvalidSecret ->
                    content(State.Content(state.confirmCode, action.failure))
                (action.failure as? RulesViolationFailure)?.rule == RuleViolationType.PROCESS_EXPIRED ->
                    content(State.Content(state.confirmCode), Effect.ShowExpireDialog)
                else -> content(State.Content(state.confirmCode), Effect.ShowFailure(action.failure))
            }
            is Action.Forgot -> content(state.asContent(), Effect.ShowForgot(action.processType, action.processId))
            is Action.ShowHelp -> content(state.asContent(), Effect.ShowHelp)
            is Action.RestartProcess -> content(state.asContent(), Effect.ResetProcess)
            is Action.SendAnalyticsForScreen -> content(state)
        }
    }

    private fun State.asContent() = this as? State.Content ?: State.Content(confirmCode)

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
