package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginResponse

/**
 * The sign-in service's login process: started once, then moved on step by step under its id.
 */
internal interface LoginApi {

    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("login/{processId}/enter-identifier")
    suspend fun enterIdentifier(
        @Path("processId") processId: String,
        @Body request: LoginEnterIdentifierRequest
    ): Response<LoginEnterIdentifierResponse>

    @POST("login/{processId}/enter-password")
    suspend fun enterPassword(
        @Path("processId") processId: String,
        @Body request: LoginEnterPasswordRequest
    ): Response<LoginEnterPasswordResponse>

    @POST("login/{processId}/choose-account")
    suspend fun chooseAccount(
        @Path("processId") processId: String,
        @Body request: LoginChooseAccountRequest
    ): Response<LoginChooseAccountResponse>

    /** The code the service sent by SMS to confirm the login (its second factor). */
    @POST("login/{processId}/confirm-phone")
    suspend fun confirmPhone(
        @Path("processId") processId: String,
        @Body request: LoginConfirmPhoneRequest
    ): Response<LoginConfirmPhoneResponse>

    @POST("login/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Path("processId") processId: String): Response<LoginConfirmPhoneResendResponse>

    /** The code the service sent by e-mail to confirm the login (its second factor). */
    @POST("login/{processId}/confirm-email")
    suspend fun confirmEmail(
        @Path("processId") processId: String,
        @Body request: LoginConfirmEmailRequest
    ): Response<LoginConfirmEmailResponse>

    @POST("login/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Path("processId") processId: String): Response<LoginConfirmEmailResendResponse>

    /** The finished login hands out the account's access token. */
    @POST("login/{processId}/acquire-authorization")
    suspend fun acquireAuthorization(@Path("processId") processId: String): Response<LoginAcquireAuthorizationResponse>
}
