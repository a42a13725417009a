/*
 * Declares the two POST calls of the auth flow: one opens a process for a client, and the other
 * trades that process's id for an authorization code. Both take the same Authorization header
 * value.
 */
package ru.evtatia.sdk.auth.api.oauth

import retrofit2.http.Body as BodyValue
import retrofit2.http.Header as HeaderValue
import retrofit2.http.POST as PostRequest
import retrofit2.Response
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeResponseApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessResponseApi

internal interface OauthV2Api {

    /**
     * The path is relative, so Retrofit resolves it against the client's base URL.
     */
    @PostRequest("create-process")
    fun createProcess(
        @HeaderValue("Authorization") token: String,
        @BodyValue request: CreateProcessRequestApi
    ): Response<CreateProcessResponseApi>

    @PostRequest("authorization-code")
    fun authorizationCode(
        @HeaderValue("Authorization") token: String,
        @BodyValue request: CreateAuthorizationCodeRequestApi
    ): Response<CreateAuthorizationCodeResponseApi>
}
