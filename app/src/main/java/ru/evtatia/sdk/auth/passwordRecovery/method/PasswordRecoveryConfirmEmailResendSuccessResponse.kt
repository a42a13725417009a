/*
 * Success variant of the confirm-email resend reply, carrying the PasswordRecoveryProcess that
 * Gson reads from the JSON key "process".
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryConfirmEmailResendSuccessResponse(
        @SerializedName("process")
        val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmEmailResendResponse()
