/*
 * Failure variant of the set-phone response, wrapping the ProcessError found under the JSON key
 * error.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentSetPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EnrollmentSetPhoneResponse()
