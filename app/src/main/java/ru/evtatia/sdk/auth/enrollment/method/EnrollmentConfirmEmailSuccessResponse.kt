package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * Represents a successful response during the email confirmation enrollment process.
 *
 * @property process The enrollment process information.
 *
 * @see EnrollmentConfirmEmailErrorResponse The error response type.
 * @see EnrollmentConfirmEmailResponse The parent response type.
 */
data class EnrollmentConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentConfirmEmailResponse()
