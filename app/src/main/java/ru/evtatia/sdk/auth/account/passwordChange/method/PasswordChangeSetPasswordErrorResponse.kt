/*
 * Error case of the set-password response, carrying the ProcessError that Gson reads from "error".
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeSetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : PasswordChangeSetPasswordResponse()
