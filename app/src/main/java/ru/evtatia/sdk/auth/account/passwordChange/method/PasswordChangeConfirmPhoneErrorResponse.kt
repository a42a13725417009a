/*
 * Module-internal error outcome of phone confirmation, with the ProcessError read from JSON field
 * error.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmPhoneResponse()
