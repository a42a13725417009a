package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen that starts a sign-in process with the service and hands its first step to the host;
 * a failure shows with a retry, or, for a social account, with finishing.
 */
object AuthLoading {

    sealed class State {
        object Progress : State()

        data class Error(val failure: Failure) : State()
    }

    sealed class Action {
        /** Start the process; forceLoad starts a registration (an enrollment) instead of a login. */
        data class Load(val forceLoad: Boolean) : Action()

        data class LoadSuccess(val process: Process) : Action()

        data class LoadFailure(val failure: Failure) : Action()

        object Finish : Action()
    }

    sealed class Effect {
        /** The host shows the screen of the process's first step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The host ends the sign-in. */
        object Finish : Effect()
    }
}
