/*
 * Error branch of the enter-password response, holding the ProcessError that Gson reads from the
 * JSON "error" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeEnterPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeEnterPasswordResponse()
