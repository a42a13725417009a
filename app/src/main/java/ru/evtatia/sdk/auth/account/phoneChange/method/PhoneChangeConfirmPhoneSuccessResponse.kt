package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

/**
 * Success response, if phone change confirmed
 */
internal data class PhoneChangeConfirmPhoneSuccessResponse (

    @SerializedName("process")
    val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneResponse()
