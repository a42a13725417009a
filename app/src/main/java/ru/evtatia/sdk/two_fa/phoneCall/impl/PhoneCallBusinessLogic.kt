package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.Action
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.Effect
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.State

/**
 * The phone call's logic: the screen asks the service for the call; the code typed goes to the
 * service once it has the session's length; a wrong one shows with the attempts left, the right one
 * passes the second factor; a call that could not be asked for shows its error and may be retried.
 */
internal class PhoneCallBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: PhoneCallInteractor,
    private val analyticsLogger: PhoneCall.AnalyticsLogger,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger(state, action)
        return when (action) {
            Action.SendAnalyticsForScreen, Action.Retry -> Out<State.Init, Action>(State.Init(state.processId, state.session)) {
                input(showInitState(this))
                input { interactor.startAuthSession(state.processId) }
            }
            is Action.SessionStarted -> Out<State.Content, Action>(State.Content(state.processId, action.session)) {
                input(showContentState(this))
            }
            is Action.SessionFailed -> Out<State.Error, Action>(State.Error(state.processId, state.session, action.failure)) {
                input(showErrorState(this))
            }
            Action.RequestCall -> Out<State.Content, Action>(state as State.Content) {
                input(showContentState(this))
                input(startAuthSession(this.state))
            }
            is Action.CodeChanged -> Out<State.Content, Action>((state as State.Content).copy(code = action.code, error = null)) {
                input(showContentState(this))
                input(checkEnteredCode(action, this.state))
            }
            Action.CodeIncomplete -> Out<State.Content, Action>(state as State.Content) { input(showContentState(this)) }
            is Action.ConfirmCode -> Out<State.Confirm, Action>(State.Confirm(state.processId, state.session, action.code)) {
                input(showConfirmState(this))
                input(confirmEnteredCode(state as State.Content, action))
            }
            is Action.CodeInvalid -> Out<State.Content, Action>(
                State.Content(state.processId, state.session.copy(attemptsLeft = action.attemptsLeft), error = Failure.InvalidCode(action.attemptsLeft))
            ) {
                input(showContentStateOnConfirm(this))
            }
            Action.Confirmed -> Out(state) {
                input { source() }
                output { showEffect(Effect.Confirmed) }
            }
            is Action.TechnicalFail -> Out<State.Content, Action>(State.Content(state.processId, state.session)) {
                input(showContentState(this))
                output(showTechnicalFailure(action))
            }
        }
    }
}

/** The phone call's runtime view model, for the session the entry offered: it asks for the call at once. */
class PhoneCallViewModelFactory(
    private val processId: String,
    private val session: ru.evtatia.sdk.two_fa.domain.SessionType.PhoneCall,
    private val interactor: PhoneCallInteractor,
    private val analyticsLogger: PhoneCall.AnalyticsLogger,
) : androidx.lifecycle.ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
        ru.evtatia.sdk.march.RuntimeViewModel<State, Action, Effect>(
            "TwoFaPhoneCall",
            { Out(State.Init(processId, session)) { input { Action.SendAnalyticsForScreen } } },
            { PhoneCallBusinessLogic(showState, showEffect, source, interactor, analyticsLogger) },
        ) as T
}
