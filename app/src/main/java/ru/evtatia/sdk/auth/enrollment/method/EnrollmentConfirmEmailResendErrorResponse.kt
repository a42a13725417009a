package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents an error response when resending the email confirmation during the enrollment process.
 *
 * @property error The detailed error information.
 *
 * @see EnrollmentConfirmEmailResendSuccessResponse The success response type.
 * @see EnrollmentConfirmEmailResendResponse The parent response type.
 */
data class EnrollmentConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmEmailResendResponse()
