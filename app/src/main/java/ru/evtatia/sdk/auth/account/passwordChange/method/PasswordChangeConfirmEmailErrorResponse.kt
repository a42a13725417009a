/*
 * Error outcome of the email confirmation step, carrying the ProcessError read from JSON field
 * error.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmEmailResponse()
