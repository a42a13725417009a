/*
 * Success variant of PasswordRecoveryResponse, carrying the recovery process and tmxSessionId;
 * that field is nullable, so readers must handle a missing value.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoverySuccessResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : PasswordRecoveryResponse()
