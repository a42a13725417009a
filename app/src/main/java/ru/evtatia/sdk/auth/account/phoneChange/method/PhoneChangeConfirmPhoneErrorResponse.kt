/*
 * Error variant of the confirm-phone response, chosen when the body has an "error" key. That key's
 * object is decoded as a ProcessError.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class PhoneChangeConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PhoneChangeConfirmPhoneResponse()
