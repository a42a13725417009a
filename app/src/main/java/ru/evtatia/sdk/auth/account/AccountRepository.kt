package ru.evtatia.sdk.auth.account

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.net.executeWithResult

/** Requests on the signed-in account, each answered as a kotlin.Result whose failure is a [ru.evtatia.sdk.auth.model.Failure]. */
class AccountRepository internal constructor(private val api: AccountApi) {

    suspend fun displayName(accessToken: String, nickname: String): kotlin.Result<UserAccount> =
        when (val result = executeWithResult { api.displayName("Bearer $accessToken", DisplayNameRequest(nickname)) }) {
            is Result.Success -> kotlin.Result.success(result.value)
            is Result.Fail -> kotlin.Result.failure(result.value)
        }
}
