package ru.evtatia.sdk.auth.finishing.failure

/**
 * The last screen of a sign-in that failed: it shows the failure, offers the support contacts
 * (e-mail, phone) where the host allows it, and finishes.
 */
object AuthFinishingFailure {

    sealed class State {
        data class Content(val showSupportButton: Boolean) : State()
    }

    sealed class Action {
        object OpenContacts : Action()
        object OpenEmail : Action()
        object OpenPhone : Action()
        object Confirm : Action()
    }

    sealed class Effect {
        object ShowContactsDialog : Effect()
        object SendEmail : Effect()
        object CallPhone : Effect()
        object Finish : Effect()
    }
}
