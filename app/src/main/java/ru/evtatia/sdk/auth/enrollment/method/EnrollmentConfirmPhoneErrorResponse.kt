package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents an error response during the phone confirmation enrollment process.
 *
 * @property error The detailed error information.
 *
 * @see EnrollmentConfirmPhoneSuccessResponse The success response type.
 * @see EnrollmentConfirmPhoneResponse The parent response type.
 */
data class EnrollmentConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmPhoneResponse()
