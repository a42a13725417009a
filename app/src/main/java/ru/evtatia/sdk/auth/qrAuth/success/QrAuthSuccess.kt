package ru.evtatia.sdk.auth.qrAuth.success

/** The screen after a QR sign-in succeeded: it only says so, and closes through its host. */
object QrAuthSuccess {

    sealed class State {
        object Content : State()
    }

    /** The screen sends no action: its button and back go straight to the host. */
    sealed class Action

    sealed class Effect
}
