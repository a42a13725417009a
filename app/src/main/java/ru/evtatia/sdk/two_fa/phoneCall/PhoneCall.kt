package ru.evtatia.sdk.two_fa.phoneCall

import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/**
 * The second factor by a phone call: the service calls the user's phone and the call tells a code,
 * which the user types; each wrong code costs one of the session's attempts.
 */
object PhoneCall {
    sealed interface State {
        val processId: String
        val session: SessionType.PhoneCall

        /** The session the service offers; the call is being asked for. */
        data class Init(override val processId: String, override val session: SessionType.PhoneCall) : State
        /** The call is made: the code is typed here; [error] is the last wrong code's. */
        data class Content(
            override val processId: String,
            override val session: SessionType.PhoneCall,
            val code: String = "",
            val error: Failure? = null,
        ) : State
        /** The typed code is being checked at the service. */
        data class Confirm(override val processId: String, override val session: SessionType.PhoneCall, val code: String) : State
        /** The call could not be asked for; a retry asks again. */
        data class Error(override val processId: String, override val session: SessionType.PhoneCall, val failure: Failure) : State
    }

    sealed interface Action {
        data object SendAnalyticsForScreen : Action
        data class SessionStarted(val session: SessionType.PhoneCall) : Action
        data class SessionFailed(val failure: Failure) : Action
        /** Another call, once the session's next one is available. */
        data object RequestCall : Action
        data object Retry : Action
        data class CodeChanged(val code: String) : Action
        data object CodeIncomplete : Action
        data class ConfirmCode(val code: String) : Action
        data class CodeInvalid(val attemptsLeft: Int) : Action
        data object Confirmed : Action
        data class TechnicalFail(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowFailure(val failure: Failure) : Effect
        /** The second factor is passed: the host goes on with the sign-in. */
        data object Confirmed : Effect
    }

    /** Told of each state and the action that leaves it. */
    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }
}
