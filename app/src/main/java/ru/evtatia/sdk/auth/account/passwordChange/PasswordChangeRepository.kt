package ru.evtatia.sdk.auth.account.passwordChange

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.executeWithResult

/** The password change of the account whose [accountToken] it carries, answered as a [Result]. */
class PasswordChangeRepository internal constructor(private val api: PasswordChangeApi, accountToken: String) {

    private val authorization = "Bearer $accountToken"

    suspend fun start(): Result<PasswordChangeStartResponse> = executeWithResult { api.start(authorization) }
}
