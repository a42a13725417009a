package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Effect
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The password screen's business logic on the screens' runtime: continuing checks the process's
 * expiry and sends the password; a wrong password shows under the field with the attempts left, a
 * process that ran out of time offers to start again, one that asks for support opens an e-mail to
 * it, any other failure shows.
 */
internal class PasswordEnterBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: PasswordEnterInteractor,
    val analyticsLogger: PasswordEnterAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.PasswordChanged -> content(State.Content(action.password))
            is Action.CheckExpiration -> Out(State.Progress(action.password)) {
                input { progress(this.state) }
                input { interactor.checkExpiration(action) }
            }
            is Action.EnterPassword -> Out(State.Progress(action.password)) {
                input { progress(this.state) }
                input { interactor.enterPassword(action) }
            }
            is Action.Expired -> content(State.Content(state.password), Effect.ShowExpireDialog)
            is Action.ProcessSuccess -> content(State.Content(state.password), Effect.ShowNextStep(action.process))
            is Action.ProcessFailure -> {
                val failure = action.failure
                val error = (failure as? FeatureFailure)?.error
                when {
                    error is ErrorInvalidPassword || error is ErrorInvalidPasswordOrAccount ->
                        content(State.Content(state.password, failure))
                    error is ErrorContactTechnicalSupport -> content(State.Content(state.password), Effect.SendEmail)
                    (failure as? RulesViolationFailure)?.rule == RuleViolationType.PROCESS_EXPIRED ->
                        content(State.Content(state.password), Effect.ShowExpireDialog)
                    else -> content(State.Content(state.password), Effect.ShowFailure(failure))
                }
            }
            is Action.PasswordRecovery -> content(State.Content(state.password), Effect.ShowPasswordRecovery)
            is Action.RestartProcess -> content(State.Content(state.password), Effect.ResetProcess)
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
