package ru.evtatia.sdk.auth.account

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.net.executeWithResult

/** Requests on the signed-in account, each answered as a kotlin.Result whose failure is a [ru.evtatia.sdk.auth.model.Failure]. */
class AccountRepository internal constructor(private val api: AccountApi) {

    suspend fun account(accessToken: String): kotlin.Result<UserAccount> =
        toKotlinResult(executeWithResult { api.account("Bearer $accessToken") })

    suspend fun displayName(accessToken: String, nickname: String): kotlin.Result<UserAccount> =
        toKotlinResult(executeWithResult { api.displayName("Bearer $accessToken", DisplayNameRequest(nickname)) })

    private fun toKotlinResult(result: Result<UserAccount>): kotlin.Result<UserAccount> = when (result) {
        is Result.Success -> kotlin.Result.success(result.value)
        is Result.Fail -> kotlin.Result.failure(result.value)
    }
}
