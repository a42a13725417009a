/*
 * Declares the contract for the accept-terms screen: two display states, the actions that drive
 * it, and one-off effects that open enrollment or show a failure. A logger receives a state paired
 * with an action.
 */
package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.model.Failure

object AcceptTerms {

    sealed class State {
        data object Content : State()
        data object Progress : State()
    }

    sealed class Action {
        data class Fail(val failure: Failure) : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
        data class Accept(val processId: String) : Action()
        data class EnrollmentSuccess(val process: EnrollmentProcess) : Action()
    }

    sealed class Effect {
        data class ShowEnrollment(val process: EnrollmentProcess) : Effect()
        data class ShowError(val failure: Failure) : Effect()
    }

    /**
     * As a fun interface, it can be passed as a lambda taking the state and action.
     */
    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }
}
