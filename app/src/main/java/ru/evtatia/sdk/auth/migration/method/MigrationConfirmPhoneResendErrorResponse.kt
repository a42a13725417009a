/*
 * Failure variant of the phone-confirmation resend result, carrying the ProcessError read from the
 * "error" field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmPhoneResendResponse()
