/*
 * Error outcome of the forgot-password phone confirmation, with the ProcessError from JSON field
 * error.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmPhoneForgotResponse()
