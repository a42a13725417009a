/*
 * Maps each sign-in QR operation onto a POST request to a relative path built from the process id,
 * sent through the supplied Ktor client.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.call.body

import io.ktor.client.request.post

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * Sign-in api implementation.
 *
 * @param httpClient HTTP client used for the requests.
 */
internal class SignInApiImpl(private val httpClient: HttpClient) : SignInApi {

    override suspend fun accept(signinQrProcessId: String) {
        httpClient.post("signin/qr/$signinQrProcessId/accept")
    }

    /**
     * Only check reads the response, deserializing its body into SigninQrCheckResponse; accept and
     * decline send the request and ignore whatever comes back.
     */
    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse {
        return httpClient.post("signin/qr/$signinQrProcessId/check").body()
    }

    override suspend fun decline(signinQrProcessId: String) {
        httpClient.post("signin/qr/$signinQrProcessId/decline")
    }
}
