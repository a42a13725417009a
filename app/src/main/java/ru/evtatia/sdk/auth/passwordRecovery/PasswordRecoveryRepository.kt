package ru.evtatia.sdk.auth.passwordRecovery

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.executeWithResult
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * Password recovery requests to the sign-in service, each answered as a [Result].
 */
class PasswordRecoveryRepository internal constructor(private val api: PasswordRecoveryApi) {

    internal suspend fun chooseAccount(
        processId: String,
        request: PasswordRecoveryChooseAccountRequest
    ): Result<PasswordRecoveryChooseAccountResponse> = executeWithResult { api.chooseAccount(processId, request) }

    internal suspend fun passwordRecovery(request: PasswordRecoveryRequest): Result<PasswordRecoveryResponse> =
        executeWithResult { api.passwordRecovery(request) }

    internal suspend fun enterPhone(processId: String, request: PasswordRecoveryEnterPhoneRequest): Result<PasswordRecoveryEnterPhoneResponse> =
        executeWithResult { api.enterPhone(processId, request) }

    internal suspend fun confirmPhone(processId: String, request: PasswordRecoveryConfirmPhoneRequest): Result<PasswordRecoveryConfirmPhoneResponse> =
        executeWithResult { api.confirmPhone(processId, request) }

    internal suspend fun confirmPhoneResend(processId: String): Result<PasswordRecoveryConfirmPhoneResendResponse> =
        executeWithResult { api.confirmPhoneResend(processId) }

    internal suspend fun setPassword(processId: String, request: PasswordRecoverySetPasswordRequest): Result<PasswordRecoverySetPasswordResponse> =
        executeWithResult { api.setPassword(processId, request) }
}
