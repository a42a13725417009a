/*
 * Failure variant of the confirm-phone response, holding the ProcessError parsed from the JSON
 * "error" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EmailChangeConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmPhoneResponse()
