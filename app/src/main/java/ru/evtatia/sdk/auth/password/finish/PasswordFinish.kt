package ru.evtatia.sdk.auth.password.finish

import ru.evtatia.sdk.auth.ProcessType

/**
 * The screen after a new password is set: it says so, and its button signs in with the new
 * password (the host carries the sign-in out).
 */
object PasswordFinish {

    sealed class State {
        object Content : State()

        /** Signing in: the screen shows only its frame. */
        object Login : State()
    }

    sealed class Action {
        object Login : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class Effect {
        object Login : Effect()
    }
}

/** Sees each state and action of the screen, for the host's analytics. */
interface PasswordFinishAnalyticsLogger : (PasswordFinish.State, PasswordFinish.Action) -> Unit
