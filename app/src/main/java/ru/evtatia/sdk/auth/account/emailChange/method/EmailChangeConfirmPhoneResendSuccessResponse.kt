/*
 * Success branch of the confirm-phone resend response, holding the ChangeEmailProcess that Gson
 * reads from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmPhoneResendSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResendResponse()
