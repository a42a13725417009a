/*
 * Reply to the choose-account request: Gson reads its "process" key into a
 * PasswordRecoveryProcess.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryChooseAccountResponse(
        @SerializedName("process")
        val process: PasswordRecoveryProcess
)
