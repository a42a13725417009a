/*
 * Declares the states, actions and one-shot effects of loading an authentication context, where
 * both states keep the process id and every failure is carried as a Failure value.
 */
package ru.evtatia.sdk.two_fa.entryPoint

import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

object EntryPoint {
    sealed interface State {
        data class Init(val processId: String) : State
        data class InitialError(val processId: String, val failure: Failure) : State
    }

    sealed interface Action {
        data object LoadingContext : Action
        data object RestartLoadingContext : Action
        data class LoadingContextFailed(val failure: Failure) : Action
        data class LoadingContextSuccess(val context: AuthContext) : Action
    }

    sealed interface Effect {
        /**
         * Carries only the session types, not the whole AuthContext.
         */
        data class NavigateToConfirmation(val availableSessionOptions: List<SessionType>) : Effect
        data class ShowFailure(val failure: Failure) : Effect
    }
}
