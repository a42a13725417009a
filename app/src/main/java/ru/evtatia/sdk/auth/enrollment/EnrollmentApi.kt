package ru.evtatia.sdk.auth.enrollment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse

/**
 * The sign-in service's enrollment (new account) process.
 */
internal interface EnrollmentApi {

    @POST("enrollment")
    suspend fun enrollment(@Body request: EnrollmentRequest): Response<EnrollmentResponse>

    @POST("enrollment/{enrollmentId}/set-phone")
    suspend fun setPhone(
        @Path("enrollmentId") enrollmentId: String,
        @Body request: EnrollmentSetPhoneRequest
    ): Response<EnrollmentSetPhoneResponse>

    /** The user turned down the existing accounts suggested and goes on making a new one. */
    @POST("enrollment/{enrollmentId}/suggest-account/continue")
    suspend fun suggestAccount(
        @Path("enrollmentId") enrollmentId: String
    ): Response<EnrollmentSuggestAccountContinueResponse>

    @POST("enrollment/{enrollmentId}/confirm-phone")
    suspend fun confirmPhone(
        @Path("enrollmentId") enrollmentId: String,
        @Body request: EnrollmentConfirmPhoneRequest
    ): Response<EnrollmentConfirmPhoneResponse>

    /** A new code to the enrollment's phone. */
    @POST("enrollment/{enrollmentId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(
        @Path("enrollmentId") enrollmentId: String
    ): Response<EnrollmentConfirmPhoneResendResponse>

    @POST("enrollment/{enrollmentId}/set-password")
    suspend fun setPassword(
        @Path("enrollmentId") enrollmentId: String,
        @Body request: EnrollmentSetPasswordRequest
    ): Response<EnrollmentSetPasswordResponse>

    @POST("enrollment/{enrollmentId}/set-email")
    suspend fun setEmail(
        @Path("enrollmentId") enrollmentId: String,
        @Body request: EnrollmentSetEmailRequest
    ): Response<EnrollmentSetEmailResponse>

    @POST("enrollment/{enrollmentId}/confirm-email")
    suspend fun confirmEmail(
        @Path("enrollmentId") enrollmentId: String,
        @Body request: EnrollmentConfirmEmailRequest
    ): Response<EnrollmentConfirmEmailResponse>

    /** A new code to the enrollment's e-mail. */
    @POST("enrollment/{enrollmentId}/confirm-email/resend")
    suspend fun confirmEmailResend(
        @Path("enrollmentId") enrollmentId: String
    ): Response<EnrollmentConfirmEmailResendResponse>

    /** The finished enrollment hands out the new account's access token. */
    @POST("enrollment/{enrollmentId}/acquire-authorization")
    suspend fun acquireAuthorization(@Path("enrollmentId") enrollmentId: String): Response<EnrollmentAcquireAuthorizationResponse>
}
