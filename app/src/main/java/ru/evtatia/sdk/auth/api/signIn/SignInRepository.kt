package ru.evtatia.sdk.auth.api.signIn

import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.executeWithResult
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/** The QR sign-in processes of the sign-in service (the requests of `signInApi.SignInApi`). */
internal interface SignInQrApi {

    @POST("signin/qr/{id}/check")
    suspend fun check(@Header("Authorization") authorization: String, @Path("id") signinQrProcessId: String): Response<SigninQrCheckResponse>

    @POST("signin/qr/{id}/accept")
    suspend fun accept(@Header("Authorization") authorization: String, @Path("id") signinQrProcessId: String): Response<Unit>
}

/** A QR sign-in process checked and accepted for the account of [accessToken]. */
class SignInRepository internal constructor(private val api: SignInQrApi, private val accessToken: String) {

    suspend fun check(signinQrProcessId: String): Result<SigninQrCheckResponse> =
        executeWithResult { api.check("Bearer $accessToken", signinQrProcessId) }

    suspend fun accept(signinQrProcessId: String): Result<Unit> =
        executeWithResult { api.accept("Bearer $accessToken", signinQrProcessId) }
}
