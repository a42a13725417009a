package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents an error response when resending the phone confirmation during the enrollment process.
 *
 * @property error The detailed error information.
 *
 * @see EnrollmentConfirmPhoneResendSuccessResponse The success response type.
 * @see EnrollmentConfirmPhoneResendResponse The parent response type.
 */
data class EnrollmentConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmPhoneResendResponse()
