package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * Represents a successful authorization response during the enrollment process.
 *
 * @property process The enrollment process information.
 * @property accessToken The new account's access token.
 *
 * @see EnrollmentAcquireAuthorizationResponse The parent response type.
 * @see EnrollmentAcquireAuthorizationErrorResponse The error response type.
 */
data class EnrollmentAcquireAuthorizationSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
    @SerializedName("accessToken")
    val accessToken: String
) : EnrollmentAcquireAuthorizationResponse()
