/*
 * Success branch of the set-email response, holding the ChangeEmailProcess that Gson reads from
 * the JSON "process" field.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeSetEmailSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeSetEmailResponse()
