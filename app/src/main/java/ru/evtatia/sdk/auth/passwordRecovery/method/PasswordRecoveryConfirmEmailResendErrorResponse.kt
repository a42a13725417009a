/*
 * Failure variant of the confirm-email resend reply; its ProcessError comes from the JSON key
 * "error".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryConfirmEmailResendErrorResponse(
        @SerializedName("error")
        val error: ProcessError
) : PasswordRecoveryConfirmEmailResendResponse()
