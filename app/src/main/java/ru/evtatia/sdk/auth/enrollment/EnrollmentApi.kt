package ru.evtatia.sdk.auth.enrollment

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse

/**
 * The sign-in service's enrollment (new account) process.
 */
internal interface EnrollmentApi {

    /** The user turned down the existing accounts suggested and goes on making a new one. */
    @POST("enrollment/{enrollmentId}/suggest-account/continue")
    suspend fun suggestAccount(
        @Path("enrollmentId") enrollmentId: String
    ): Response<EnrollmentSuggestAccountContinueResponse>
}
