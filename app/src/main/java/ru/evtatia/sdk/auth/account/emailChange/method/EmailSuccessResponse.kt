/*
 * Holds a ChangeEmailProcess from "process" and a nullable "tmxSessionId" string; unlike the other
 * responses, it extends no sealed type.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailSuccessResponse(
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @SerializedName("process")
    val process: ChangeEmailProcess
)
