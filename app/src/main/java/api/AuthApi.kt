/*
 * Declares Retrofit endpoints for signing in and for deleting the account: magic-link login, SMS
 * code request and verify, typed auth and pre-login with credentials. Calls that produce a session
 * return TokenResponse. loginMagic, requestSmsCode and deleteUser return nothing, so the caller
 * sees only success or a thrown error.
 */
package api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import com.nordator.app.network.data.auth.request.AuthRequest
import com.nordator.app.network.data.auth.request.CredentialsRequest
import com.nordator.app.network.data.auth.request.SMSAuthRequest
import com.nordator.app.network.data.auth.response.TokenResponse

interface AuthApi {

    @POST("login-magic/")
    suspend fun loginMagic(
        @Body request: AuthRequest
    )

    @POST("login-magic/{code}/")
    suspend fun loginMagicWithCode(
        @Body request: AuthRequest,
        @Path(value = "code", encoded = true) code: String
    ): TokenResponse

    @POST("v2/sms/request/")
    suspend fun requestSmsCode(
        @Body request: SMSAuthRequest
    )

    @POST("v2/sms/verify/")
    suspend fun verifySmsCode(
        @Body request: SMSAuthRequest
    ): TokenResponse

    @POST("auth/{type}/")
    suspend fun authWithType(
        @Body request: AuthRequest,
        @Path(value = "type", encoded = true) type: String,
    ): TokenResponse

    @POST("pre-login/")
    suspend fun preLogin(
        @Body request: CredentialsRequest
    ): TokenResponse

    @DELETE("v2/users/")
    suspend fun deleteUser()
}
