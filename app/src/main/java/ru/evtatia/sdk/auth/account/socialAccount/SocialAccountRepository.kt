package ru.evtatia.sdk.auth.account.socialAccount

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.net.executeWithResult

/**
 * Binding and unbinding social accounts at the sign-in service, each answered as a [Result].
 */
class SocialAccountRepository internal constructor(private val api: SocialAccountApi) {

    internal suspend fun socialAccount(request: SocialAccountRequest): Result<ConnectSocialAccountResponse> =
        executeWithResult { api.socialAccount(request) }

    suspend fun deleteSocialAccount(oauthService: OauthServiceProvider): Result<UserAccount> =
        executeWithResult { api.deleteSocialAccount(oauthService.wireName()) }
}
