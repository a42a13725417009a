package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

/**
 * Success response, if phone was set
 */
data class PhoneChangeSetPhoneSuccessResponse (
    @SerializedName("process")
    val process: ChangePhoneProcess
) : PhoneChangeSetPhoneResponse()
