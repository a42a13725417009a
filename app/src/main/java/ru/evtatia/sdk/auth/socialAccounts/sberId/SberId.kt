package ru.evtatia.sdk.auth.socialAccounts.sberId

import android.net.Uri

/**
 * Binding a Sber ID: a dialog asks for consent, Sber ID opens, and its redirect with the code ends
 * the screen.
 */
object SberId {

    sealed class State {
        object Empty : State()
        /** Back from Sber ID without a code: the screen offers to open it again. */
        object Waiting : State()
    }

    sealed class Action {
        object ShowDialog : Action()
        object Open : Action()
        object Cancel : Action()
        object WaitForDeeplink : Action()
        data class DeeplinkReceived(val data: Uri) : Action()
    }

    sealed class Effect {
        object OpenSberDialog : Effect()
        object Open : Effect()
        object Finish : Effect()
        data class FinishWithData(val data: Uri) : Effect()
    }
}
