/*
 * Success case of the enter-password response, carrying the ChangePasswordProcess that Gson reads
 * from the "process" key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

internal data class PasswordChangeEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess,
) : PasswordChangeEnterPasswordResponse()
