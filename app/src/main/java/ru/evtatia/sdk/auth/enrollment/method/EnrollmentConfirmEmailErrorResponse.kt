package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents an error response during the email confirmation enrollment process.
 *
 * @property error The detailed error information.
 *
 * @see EnrollmentConfirmEmailSuccessResponse The success response type.
 * @see EnrollmentConfirmEmailResponse The parent response type.
 */
data class EnrollmentConfirmEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmEmailResponse()
