package ru.evtatia.sdk.auth.passwordRecovery

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.executeWithResult
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * Password recovery requests to the sign-in service, each answered as a [Result].
 */
class PasswordRecoveryRepository internal constructor(private val api: PasswordRecoveryApi) {

    internal suspend fun chooseAccount(
        processId: String,
        request: PasswordRecoveryChooseAccountRequest
    ): Result<PasswordRecoveryChooseAccountResponse> = executeWithResult { api.chooseAccount(processId, request) }
}
