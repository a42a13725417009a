package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a social account binding process, read from the "step" field.
 */
enum class Step {
    @SerializedName("Success") SUCCESS,
    @SerializedName("Failure") FAILURE,
    @SerializedName("EnterOauthCode") ENTER_OAUTH_CODE
}
