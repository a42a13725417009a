package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/**
 * Login requests to the sign-in service, each answered as a [Result].
 */
class LoginRepository internal constructor(private val api: LoginApi) {

    internal suspend fun login(request: LoginRequest): Result<LoginResponse> =
        executeWithResult { api.login(request) }

    suspend fun enterIdentifier(
        processId: String,
        request: LoginEnterIdentifierRequest
    ): Result<LoginEnterIdentifierResponse> =
        executeWithResult { api.enterIdentifier(processId, request) }

    internal suspend fun enterPassword(
        processId: String,
        request: LoginEnterPasswordRequest
    ): Result<LoginEnterPasswordResponse> =
        executeWithResult { api.enterPassword(processId, request) }

    suspend fun chooseAccount(
        processId: String,
        request: LoginChooseAccountRequest
    ): Result<LoginChooseAccountResponse> =
        executeWithResult { api.chooseAccount(processId, request) }

    internal suspend fun confirmPhone(processId: String, request: LoginConfirmPhoneRequest): Result<LoginConfirmPhoneResponse> =
        executeWithResult { api.confirmPhone(processId, request) }

    internal suspend fun confirmPhoneResend(processId: String): Result<LoginConfirmPhoneResendResponse> =
        executeWithResult { api.confirmPhoneResend(processId) }

    internal suspend fun confirmEmail(processId: String, request: LoginConfirmEmailRequest): Result<LoginConfirmEmailResponse> =
        executeWithResult { api.confirmEmail(processId, request) }

    internal suspend fun confirmEmailResend(processId: String): Result<LoginConfirmEmailResendResponse> =
        executeWithResult { api.confirmEmailResend(processId) }

    internal suspend fun acquireAuthorization(processId: String): Result<LoginAcquireAuthorizationResponse> =
        executeWithResult { api.acquireAuthorization(processId) }
}
