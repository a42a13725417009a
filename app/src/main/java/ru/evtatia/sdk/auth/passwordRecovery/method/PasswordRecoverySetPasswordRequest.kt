/*
 * Request body for the set-password step; the string goes under "value".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

internal data class PasswordRecoverySetPasswordRequest(
    @SerializedName("value")
    val value: String
)
