package ru.evtatia.sdk.auth.qrAuth.info

import ru.evtatia.sdk.auth.model.Failure

/**
 * A sign-in on another device by a scanned QR code: the process's request (application, place,
 * address) loads for the signed-in user, who accepts it or denies it.
 */
object QrAuthInfo {

    sealed class State {
        data object Loading : State()
        data class Content(val info: String) : State()
        data class ErrorInfo(val failure: Failure) : State()
        data class ErrorAccept(val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadInfo(val processId: String) : Action()
        data class InfoLoaded(val info: String) : Action()
        data class InfoFailed(val failure: Failure) : Action()
        data class Accept(val processId: String) : Action()
        data object Accepted : Action()
        data class AcceptFailed(val failure: Failure) : Action()
        data object Deny : Action()
    }

    sealed class Effect {
        /** The other device is signed in: the host shows the success screen. */
        data object ShowSuccess : Effect()
        /** The request is denied: the host closes. */
        data object Close : Effect()
    }
}
