/*
 * Error variant of the enter-phone response, holding the ProcessError that Gson reads from
 * "error".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryEnterPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordRecoveryEnterPhoneResponse()
