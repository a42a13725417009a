package ru.evtatia.sdk.auth.account.emailChange

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailSuccessResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/** The e-mail change requests of the account whose [accountToken] they carry, each answered as a [Result]. */
class EmailChangeRepository internal constructor(private val api: EmailChangeApi, accountToken: String) {

    private val authorization = "Bearer $accountToken"

    suspend fun start(): Result<EmailSuccessResponse> = executeWithResult { api.start(authorization) }

    suspend fun enterPassword(processId: String, password: String): Result<EmailChangeEnterPasswordResponse> =
        executeWithResult { api.enterPassword(authorization, processId, EmailChangeEnterPasswordRequest(password)) }

    suspend fun setEmail(processId: String, email: String): Result<EmailChangeSetEmailResponse> =
        executeWithResult { api.setEmail(authorization, processId, EmailChangeSetEmailRequest(email)) }

    internal suspend fun confirmEmail(processId: String, code: String): Result<EmailChangeConfirmEmailResponse> =
        executeWithResult { api.confirmEmail(authorization, processId, EmailChangeConfirmEmailRequest(code)) }

    internal suspend fun confirmEmailResend(processId: String): Result<EmailChangeConfirmEmailResendResponse> =
        executeWithResult { api.confirmEmailResend(authorization, processId) }
}
