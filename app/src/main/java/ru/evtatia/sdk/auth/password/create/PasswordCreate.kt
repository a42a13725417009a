package ru.evtatia.sdk.auth.password.create

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Failure

/**
 * The screen where the user makes up the password of a new account (or a new one for a recovered
 * account), typed twice: its states, the actions that move it, and the one-off effects it shows.
 */
object PasswordCreate {

    /** At least this many characters. */
    const val MIN_LENGTH = 8

    sealed class State {
        abstract val firstPassword: String
        abstract val secondPassword: String

        /** [showErrors]: the user tried to go on, so the rules the passwords break show. */
        data class Content(
            override val firstPassword: String = "",
            override val secondPassword: String = "",
            val showErrors: Boolean = false,
        ) : State()

        data class Progress(override val firstPassword: String, override val secondPassword: String) : State()

        val isValidLength get() = firstPassword.length >= MIN_LENGTH
        val isValidLetters get() = firstPassword.any(Char::isUpperCase) && firstPassword.any(Char::isLowerCase)
        val isValidNumbersContains get() = firstPassword.any(Char::isDigit)
        val isValidFirstPassword get() = isValidLength && isValidLetters && isValidNumbersContains
        val isValidSecondPassword get() = secondPassword.isNotEmpty() && secondPassword == firstPassword
    }

    sealed class Action {
        data class FirstPasswordChanged(val password: String) : Action()

        data class SecondPasswordChanged(val password: String) : Action()

        /** The same generated password went into both fields. */
        data class PasswordGenerated(val password: String) : Action()

        object ShowPassword : Action()

        data class OffersChecked(val checked: Boolean) : Action()

        data class CheckExpiration(val processType: ProcessType, val processId: String, val expireAt: OffsetDateTime) : Action()

        data class SetPassword(val processType: ProcessType, val processId: String, val password: String) : Action()

        object Expired : Action()

        object RestartProcess : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        data class ProcessSuccess(val process: Process) : Action()

        data class ProcessFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()

        object ShowExpireDialog : Effect()

        /** The process moved on: the host shows the screen of its next step. */
        data class ShowNextStep(val process: Process) : Effect()

        /** The user asked to start the expired process again. */
        object ResetProcess : Effect()
    }
}
