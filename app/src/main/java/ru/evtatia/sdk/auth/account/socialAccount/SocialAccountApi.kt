package ru.evtatia.sdk.auth.account.socialAccount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * The social accounts (Sber ID and others) bound to the signed-in account.
 */
internal interface SocialAccountApi {

    @POST("account/social-account")
    suspend fun socialAccount(@Header("Authorization") authorization: String, @Body request: SocialAccountRequest): Response<ConnectSocialAccountResponse>

    @POST("account/social-account/{processId}/enter-oauth-code")
    suspend fun enterOauthCode(
        @Header("Authorization") authorization: String,
        @Path("processId") processId: String,
        @Body request: SocialAccountEnterOauthCodeRequest,
    ): Response<EnterOauthCodeResponse>

    @DELETE("account/social-account/{oauthService}")
    suspend fun deleteSocialAccount(@Header("Authorization") authorization: String, @Path("oauthService") oauthService: String): Response<UserAccount>
}

/** The provider's name on the wire, as its @SerializedName gives it. */
internal fun OauthServiceProvider.wireName(): String =
    OauthServiceProvider::class.java.getField(name).getAnnotation(com.google.gson.annotations.SerializedName::class.java)!!.value
