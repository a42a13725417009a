/*
 * Error case of the confirm-phone resend response, carrying the ProcessError that Gson reads from
 * the "error" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordChangeConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : PasswordChangeConfirmPhoneResendResponse()
