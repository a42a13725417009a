/*
 * Failure variant of the confirm-phone resend reply; its ProcessError comes from the JSON key
 * "error".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryConfirmPhoneResendErrorResponse(
        @SerializedName("error")
        val error: ProcessError
) : PasswordRecoveryConfirmPhoneResendResponse()
