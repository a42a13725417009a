package ru.evtatia.sdk.auth.enrollment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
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
}
