package ru.evtatia.sdk.auth.socialAccounts.esia

import android.net.Uri

/** Binding an ESIA account: the sign-in page opens, and its redirect with the code ends the screen. */
object Esia {

    sealed class State {
        object Empty : State()
        /** Back from the page without a code: the screen offers to open it again. */
        object Waiting : State()
    }

    sealed class Action {
        object Open : Action()
        object Cancel : Action()
        object WaitForDeeplink : Action()
        data class DeeplinkReceived(val data: Uri) : Action()
    }

    sealed class Effect {
        object Open : Effect()
        object Finish : Effect()
        data class FinishWithData(val data: Uri) : Effect()
    }
}
