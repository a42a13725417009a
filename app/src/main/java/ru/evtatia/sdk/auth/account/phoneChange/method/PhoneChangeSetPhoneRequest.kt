package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

/**
 * Request to set phone
 */
data class PhoneChangeSetPhoneRequest(

    @SerializedName("phone")
    val phone: String,

    @SerializedName("countryCode")
    val countryCode: String
)
