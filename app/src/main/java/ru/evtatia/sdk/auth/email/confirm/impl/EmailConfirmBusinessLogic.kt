package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Effect
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.State
import ru.evtatia.sdk.auth.model.ErrorInvalidSecret
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The e-mail code screen's business logic on the screens' runtime: a code of the full length may
 * be confirmed; confirming checks the process's expiry and sends it. A wrong code shows under the
 * field, an expired process offers to start again, other failures show as a notice; a new code can
 * be asked for.
 */
internal class EmailConfirmBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: BaseEmailConfirmInteractor,
    val analyticsLogger: EmailConfirmAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.CodeChanged -> content(
                if (action.code.length == action.length) State.Valid(action.code, state.offersIsChecked)
                else State.Invalid(action.code, state.offersIsChecked)
            )
            is Action.OffersChecked -> content(
                when (state) {
                    is State.Valid -> state.copy(offersIsChecked = action.checked)
                    is State.Invalid -> state.copy(offersIsChecked = action.checked)
                    is State.Progress -> state.copy(offersIsChecked = action.checked)
                }
            )
            is Action.CheckExpiration -> Out(State.Progress(state.code, state.offersIsChecked)) {
                input { progress(this.state) }
                input { interactor.checkExpiration(action) }
            }
            is Action.ConfirmEmail -> Out(State.Progress(state.code, state.offersIsChecked)) {
                input { progress(this.state) }
                input { interactor.confirmEmail(action, state.code) }
            }
            is Action.Retry -> Out(State.Progress("", state.offersIsChecked)) {
                input { progress(this.state) }
                input { interactor.retry(action) }
            }
            is Action.Expired -> content(state.idle(), Effect.ShowExpireDialog)
            is Action.ProcessSuccess -> content(state.idle(), Effect.ShowNextStep(action.process))
            is Action.RetrySuccess -> content(State.Invalid(offersIsChecked = state.offersIsChecked), Effect.ShowNextStep(action.process))
            is Action.ProcessFailure -> {
                val error = (action.failure as? FeatureFailure)?.error
                when {
                    error is ErrorInvalidSecret -> content(State.Invalid(state.code, state.offersIsChecked, error))
                    (action.failure as? RulesViolationFailure)?.rule == RuleViolationType.PROCESS_EXPIRED ->
                        content(state.idle(), Effect.ShowExpireDialog)
                    else -> content(state.idle(), Effect.ShowFailure(action.failure))
                }
            }
            is Action.ToEmailEntered -> content(state.idle(), Effect.ShowEmailEnter)
            is Action.ShowHelp -> content(state.idle(), Effect.ShowHelp)
            is Action.Forgot -> content(state.idle(), Effect.ShowForgot(action.processType, action.processId))
            is Action.RestartProcess -> content(state.idle(), Effect.ResetProcess)
            is Action.SendAnalyticsForScreen -> content(state)
        }
    }

    /** The state without progress: the code as typed (none after a resend, never a whole code). */
    private fun State.idle(): State = when (this) {
        is State.Progress -> if (code.isEmpty()) State.Invalid(code, offersIsChecked) else State.Valid(code, offersIsChecked)
        else -> this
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
