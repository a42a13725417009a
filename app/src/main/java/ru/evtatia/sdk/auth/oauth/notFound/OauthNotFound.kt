package ru.evtatia.sdk.auth.oauth.notFound

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen shown when a sign-in with another service found no account connected to it: the user
 * registers (the terms come first) or signs in to an existing account, which the service then joins.
 */
object OauthNotFound {

    sealed class State {
        data object Content : State()
        data object ProgressLogin : State()
        data object ProgressRegistration : State()
    }

    sealed class Action {
        /** [processId]: the sign-in with the other service that found no account. */
        data class StartRegistration(val processId: String) : Action()
        data class StartLogin(val processId: String) : Action()
        data class LoginStarted(val process: Process) : Action()
        data class Fail(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowAcceptTerms(val processId: String) : Effect()
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
    }
}
