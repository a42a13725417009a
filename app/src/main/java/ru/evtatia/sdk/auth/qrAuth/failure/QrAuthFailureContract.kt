package ru.evtatia.sdk.auth.qrAuth.failure

/** The screen of a QR sign-in that timed out, was cancelled or failed: it offers a new scan. */
object QrAuthFailureContract {

    sealed class State {
        object Content : State()
    }

    sealed class Action {
        object RetryScan : Action()
    }

    sealed class Effect {
        /** The host opens the scanner again. */
        object RetryScan : Effect()
    }
}
