package ru.evtatia.sdk.auth.confirmationHelp

/** The help screen of a confirmation step: it explains the step and leads to support. */
object ConfirmationHelp {

    sealed class State {
        object Content : State()
    }

    sealed class Action {
        object ShowSupport : Action()
    }

    sealed class Effect {
        object ShowSupport : Effect()
    }
}
