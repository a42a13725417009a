/*
 * Resend success variant, picked when "error" is absent. It carries the updated ChangePhoneProcess
 * read from the "process" field.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

internal data class PhoneChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneResendResponse()
