package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents an error authorization response during the enrollment process.
 *
 * @property error The detailed error information.
 *
 * @see EnrollmentAcquireAuthorizationResponse The parent response type.
 * @see EnrollmentAcquireAuthorizationSuccessResponse The success response type.
 */
data class EnrollmentAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentAcquireAuthorizationResponse()
