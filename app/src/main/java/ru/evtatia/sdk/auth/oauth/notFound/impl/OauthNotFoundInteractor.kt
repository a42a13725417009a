package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Action

/** The not-found screen's request: a login to an existing account, joined to the other service's process. */
internal class OauthNotFoundInteractor(private val loginRepository: LoginRepository, private val origin: Origin) {

    suspend fun startLogin(loginOauthProcessId: String): Action =
        when (val result = loginRepository.login(LoginIdentifierRequest(origin, loginOauthProcessId))) {
            is Result.Success -> Action.LoginStarted((result.value as LoginSuccessResponse).process)
            is Result.Fail -> Action.Fail(result.value)
        }
}
