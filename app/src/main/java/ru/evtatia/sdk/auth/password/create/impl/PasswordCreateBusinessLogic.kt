package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect
import ru.evtatia.sdk.auth.password.create.PasswordCreate.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The password creation screen's business logic on the screens' runtime: going on with a password
 * that breaks a rule (length, both cases of letters, a digit) or a second one that differs shows
 * the errors; a valid pair checks the process's expiry and is sent. An expired process offers to
 * start again, other failures show as a notice.
 */
internal class PasswordCreateBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: PasswordCreateInteractor,
    val analyticsLogger: PasswordCreateAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        val showErrors = (state as? State.Content)?.showErrors ?: false
        return when (action) {
            is Action.FirstPasswordChanged -> content(State.Content(action.password, state.secondPassword, showErrors))
            is Action.SecondPasswordChanged -> content(State.Content(state.firstPassword, action.password, showErrors))
            is Action.PasswordGenerated -> content(State.Content(action.password, action.password, showErrors))
            is Action.CheckExpiration ->
                if (state.isValidFirstPassword && state.isValidSecondPassword) {
                    Out(State.Progress(state.firstPassword, state.secondPassword)) {
                        input { progress(this.state) }
                        input { interactor.checkExpiration(action, state.firstPassword) }
                    }
                } else content(State.Content(state.firstPassword, state.secondPassword, showErrors = true))
            is Action.SetPassword -> Out(State.Progress(state.firstPassword, state.secondPassword)) {
                input { progress(this.state) }
                input { interactor.setPassword(action) }
            }
            is Action.Expired -> content(state.asContent(), Effect.ShowExpireDialog)
            is Action.ProcessSuccess -> content(state.asContent(), Effect.ShowNextStep(action.process))
            is Action.ProcessFailure ->
                if ((action.failure as? RulesViolationFailure)?.rule == RuleViolationType.PROCESS_EXPIRED) {
                    content(state.asContent(), Effect.ShowExpireDialog)
                } else content(state.asContent(), Effect.ShowFailure(action.failure))
            is Action.RestartProcess -> content(state.asContent(), Effect.ResetProcess)
            is Action.ShowPassword, is Action.OffersChecked, is Action.SendAnalyticsForScreen -> content(state)
        }
    }

    private fun State.asContent() = this as? State.Content ?: State.Content(firstPassword, secondPassword)

    /**
     * [state] while its request runs. The screen sends its analytics again each time it is drawn again (a rotation);
     * answered as the next action, it cut the request off and left the progress for good, so it is passed over here, as is
     * a tap on a field's show/hide icon, which stays enabled while the fields are not.
     */
    private suspend fun progress(state: State): Action =
        nextActionPassingOver(showState(state), source) { it is Action.SendAnalyticsForScreen || it is Action.ShowPassword }

    private fun content(state: State, effect: Effect? = null) = Out<State, Action>(state) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
