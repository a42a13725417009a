/*
 * Failure variant of the confirm-email response, holding the ProcessError read from the JSON
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeConfirmEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmEmailResponse()
