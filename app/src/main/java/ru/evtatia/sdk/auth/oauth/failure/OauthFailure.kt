package ru.evtatia.sdk.auth.oauth.failure

/** The screen shown when signing in through another service failed: the user can only leave. */
object OauthFailure {

    sealed class State {
        object Content : State()
    }

    sealed class Action {
        object Exit : Action()
    }

    sealed class Effect {
        /** The host ends the sign-in through the other service. */
        object Exit : Effect()
    }
}
