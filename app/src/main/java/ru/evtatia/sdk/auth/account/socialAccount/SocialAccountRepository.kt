package ru.evtatia.sdk.auth.account.socialAccount

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.net.executeWithResult

/**
 * Binding (and the other service's code for it) and unbinding social accounts of the account whose
 * [accountToken] they carry, at the sign-in service, each answered as a [Result].
 */
class SocialAccountRepository internal constructor(private val api: SocialAccountApi, accountToken: String) {

    private val authorization = "Bearer $accountToken"

    internal suspend fun socialAccount(request: SocialAccountRequest): Result<ConnectSocialAccountResponse> =
        executeWithResult { api.socialAccount(authorization, request) }

    internal suspend fun enterOauthCode(processId: String, request: SocialAccountEnterOauthCodeRequest): Result<EnterOauthCodeResponse> =
        executeWithResult { api.enterOauthCode(authorization, processId, request) }

    suspend fun deleteSocialAccount(oauthService: OauthServiceProvider): Result<UserAccount> =
        executeWithResult { api.deleteSocialAccount(authorization, oauthService.wireName()) }
}
