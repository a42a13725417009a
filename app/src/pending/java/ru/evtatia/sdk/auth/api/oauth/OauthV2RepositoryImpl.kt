/*
 * Runs the two-step authorization-code flow over OauthV2Api without suspending. The processId
 * returned by create-process is sent to authorization-code, and the mapped result is returned.
 * Each request builds its own Authorization header, so getToken runs once per call.
 */
package ru.evtatia.sdk.auth.api.oauth

import ru.evtatia.sdk.auth.api.executeNotSuspendWithResult
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeResponse
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.toResultCreateAuthorizationCodeResponse
import ru.evtatia.sdk.auth.api.parseResponseToResult
import util.BitHashCombiner

internal class OauthV2RepositoryImpl(
    private val api: OauthV2Api,
    private val getToken: () -> String,
) : OauthV2Repository {

    // Creates an auth process first, then exchanges its id for an authorization code.
    override fun createAuthorizationCode(
        clientId: String
    ): Result<CreateAuthorizationCodeResponse> = executeNotSuspendWithResult {
        // A create-process failure is returned as it is, and the second request is never sent.
        parseResponseToResult(
            api.createProcess(prepareAuthorizationHeader(), CreateProcessRequestApi(clientId))
        ).fold(
            onSuccess = { authorizationCode(it.processId) },
            onFailure = { Result.failure(it) }
        )
    }

    /**
     * Wrapped in its own executeNotSuspendWithResult, so it runs nested inside the outer one when
     * createAuthorizationCode calls it.
     */
    private fun authorizationCode(
        processId: String
    ): Result<CreateAuthorizationCodeResponse> = executeNotSuspendWithResult {
        parseResponseToResult(
            api.authorizationCode(
                token = prepareAuthorizationHeader(),
                request = CreateAuthorizationCodeRequestApi(processId = processId)
            )
        ).toResultCreateAuthorizationCodeResponse()
    }

    /**
     * Passes the current token and the Bearer scheme string to BitHashCombiner.addPrefix; because
     * getToken is called each time, a token change between the two requests is picked up.
     */
    private fun prepareAuthorizationHeader(): String {
        return BitHashCombiner.addPrefix(getToken(), "Bearer ")
    }
}
