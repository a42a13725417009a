package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/**
 * The sheet that asks the user to wait until the service has processed the request: it shows the
 * time by which that is expected, and closes.
 */
object WaitConfirmation {

    sealed class State {
        data class Content(val estimation: OffsetDateTime) : State()
    }

    sealed class Action {
        object Close : Action()
    }

    sealed class Effect {
        object Close : Effect()
    }
}
