/*
 * Failure variant of the set-password response, wrapping the ProcessError found under the JSON key
 * error.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentSetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentSetPasswordResponse()
