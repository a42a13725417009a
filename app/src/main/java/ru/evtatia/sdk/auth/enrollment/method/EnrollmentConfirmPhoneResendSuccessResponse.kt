package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

/**
 * Represents a successful response when resending the phone confirmation during the enrollment process.
 *
 * @property process The enrollment process information.
 *
 * @see EnrollmentConfirmPhoneResendErrorResponse The error response type.
 * @see EnrollmentConfirmPhoneResendResponse The parent response type.
 */
data class EnrollmentConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentConfirmPhoneResendResponse()
