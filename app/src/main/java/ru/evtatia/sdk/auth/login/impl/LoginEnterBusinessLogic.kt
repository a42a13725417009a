/*
 * Holds the login-identifier screen's reducer and the function that turns the identifier request's
 * Result into one of that screen's actions. The reducer answers each action with a new state and
 * the inputs to run next, plus a one-off effect where needed. The typed value is carried through
 * every state, so progress and result screens keep what the user entered.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * A transport failure and an error body inside a successful response both end in
 * LoginEnterFailure; only a success body carries the process forward.
 */
internal fun transformEnterIdentifier(result: Result<LoginEnterIdentifierResponse>): LoginEnter.Action {
    return when (result) {
        is Result.Success -> {
            when (val value = result.value) {
                is LoginEnterIdentifierSuccessResponse -> LoginEnter.Action.EnterIdentifierSuccess(value.process)
                is LoginEnterIdentifierErrorResponse -> LoginEnter.Action.LoginEnterFailure(value.error.toFailure())
            }
        }
        is Result.Fail -> LoginEnter.Action.LoginEnterFailure(result.value)
    }
}

/**
 * The login screen's business logic on the screens' runtime: typing keeps the value, continuing
 * checks the process's expiry and then sends the identifier, and each answer becomes an effect
 * for the screen or its host.
 */
internal class LoginEnterBusinessLogic(
    val showState: suspend (LoginEnter.State) -> LoginEnter.Action,
    val showEffect: suspend (LoginEnter.Effect) -> Unit,
    val source: suspend () -> LoginEnter.Action,
    val interactor: LoginEnterInteractor,
    val analyticsLogger: LoginEnterAnalyticsLogger?,
) : (LoginEnter.State, LoginEnter.Action) -> Out<LoginEnter.State, LoginEnter.Action> {

    /**
     * Logs each state and action pair before reducing. Both Progress branches keep state.value, so
     * the typed identifier survives the request.
     */
    override fun invoke(state: LoginEnter.State, action: LoginEnter.Action): Out<LoginEnter.State, LoginEnter.Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is LoginEnter.Action.LoginChanged -> content(action.value)
            is LoginEnter.Action.CheckExpiration -> Out(LoginEnter.State.Progress(state.value)) {
                // this.state is the Out's own Progress state, not the state passed into invoke.
                input { showState(this.state) }
                input { interactor.checkExpiration(action.processId, action.expireAt) }
            }
            is LoginEnter.Action.Submit -> Out(LoginEnter.State.Progress(state.value)) {
                input { showState(this.state) }
                // Sends the text held before Submit, together with the process id taken from the
                // action.
                input { interactor.enterIdentifier(state.value, action.processId) }
            }
            is LoginEnter.Action.Expired -> content(state.value, LoginEnter.Effect.ShowExpireDialog)
            is LoginEnter.Action.EnterIdentifierSuccess -> content(state.value, LoginEnter.Effect.ShowNextStep(action.process))
            is LoginEnter.Action.LoginEnterFailure -> content(state.value, LoginEnter.Effect.ShowFailure(action.failure))
            is LoginEnter.Action.RestartProcess -> content(state.value, LoginEnter.Effect.ResetProcess)
        }
    }

    /**
     * Every result returns to Content with the given value. An effect, when present, is added
     * through output after the input that shows the state.
     */
    private fun content(value: String, effect: LoginEnter.Effect? = null) =
        Out<LoginEnter.State, LoginEnter.Action>(LoginEnter.State.Content(value)) {
            input { showState(this.state) }
            if (effect != null) output { showEffect(effect) }
        }
}
