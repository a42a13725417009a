/*
 * Success variant of the enter-phone response, holding the recovery process that Gson reads from
 * the "process" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryEnterPhoneSuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess
) : PasswordRecoveryEnterPhoneResponse()
