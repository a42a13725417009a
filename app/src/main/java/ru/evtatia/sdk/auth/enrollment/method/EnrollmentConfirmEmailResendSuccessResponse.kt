package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * Represents a successful response when resending the email confirmation during the enrollment process.
 *
 * @property process The enrollment process information.
 *
 * @see EnrollmentConfirmEmailResendErrorResponse The error response type.
 * @see EnrollmentConfirmEmailResendResponse The parent response type.
 */
data class EnrollmentConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentConfirmEmailResendResponse()
