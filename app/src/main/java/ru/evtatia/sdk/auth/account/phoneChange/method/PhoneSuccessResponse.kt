package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

/**
 * Response with details for successful set phone request
 */
data class PhoneSuccessResponse(
    @SerializedName("process")
    val process: ChangePhoneProcess,

    @SerializedName("tmxSessionId")
    val tmxSessionId: String
)
