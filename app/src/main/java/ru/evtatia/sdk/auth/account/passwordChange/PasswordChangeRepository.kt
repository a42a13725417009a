package ru.evtatia.sdk.auth.account.passwordChange

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/** The password change requests of the account whose [accountToken] they carry, each answered as a [Result]. */
class PasswordChangeRepository internal constructor(private val api: PasswordChangeApi, accountToken: String) {

    private val authorization = "Bearer $accountToken"

    suspend fun start(): Result<PasswordChangeStartResponse> = executeWithResult { api.start(authorization) }

    internal suspend fun enterPassword(processId: String, password: String): Result<PasswordChangeEnterPasswordResponse> =
        executeWithResult { api.enterPassword(authorization, processId, PasswordChangeEnterPasswordRequest(password)) }

    internal suspend fun setPassword(processId: String, password: String): Result<PasswordChangeSetPasswordResponse> =
        executeWithResult { api.setPassword(authorization, processId, PasswordChangeSetPasswordRequest(password)) }
}
