/*
 * Error variant of the set-password response, holding the ProcessError that Gson reads from
 * "error".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoverySetPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordRecoverySetPasswordResponse()
