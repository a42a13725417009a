/*
 * Confirm-phone request body holding one string under the JSON key "value".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

internal data class PasswordRecoveryConfirmPhoneRequest(
        @SerializedName("value")
        val value: String
)
