/*
 * Success variant of the confirm-email forgot response, carrying the ChangeEmailProcess parsed
 * from the JSON "process" key.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

internal data class EmailChangeConfirmEmailForgotSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailForgotResponse()
