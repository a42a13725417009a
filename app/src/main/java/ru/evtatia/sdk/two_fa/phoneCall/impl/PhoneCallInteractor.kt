package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.two_fa.api.TwoFaRepository
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.domain.toSessionType
import ru.evtatia.sdk.two_fa.exception.Failure
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall.Action

/** The phone call's requests, each answered as its next action. */
interface PhoneCallInteractor {
    suspend fun startAuthSession(processId: String): Action
    suspend fun checkCode(code: String, codeLength: Int): Action
    suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): Action
}

class PhoneCallInteractorImpl(private val repository: TwoFaRepository) : PhoneCallInteractor {

    override suspend fun startAuthSession(processId: String): Action =
        when (val session = repository.startSession(processId, ApiSessionType.PHONE_CALL)) {
            is Result.Success -> Action.SessionStarted(session.value.toSessionType() as SessionType.PhoneCall)
            is Result.Fail -> Action.SessionFailed(Failure.Service(session.value))
        }

    /** A code of the session's length goes to the service; a shorter one waits for more digits. */
    override suspend fun checkCode(code: String, codeLength: Int): Action =
        if (code.length == codeLength && code.all(Char::isDigit)) Action.ConfirmCode(code) else Action.CodeIncomplete

    override suspend fun confirmCode(processId: String, code: String, attemptsLeft: Int): Action =
        when (val answer = repository.confirm(processId, ApiSessionType.PHONE_CALL, code)) {
            is Result.Success -> if (answer.value.confirmed) Action.Confirmed else Action.CodeInvalid(maxOf(0, attemptsLeft - 1))
            is Result.Fail -> Action.TechnicalFail(Failure.Service(answer.value))
        }
}
