package ru.evtatia.sdk.auth.account.emailChange.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a e-mail change process, read from the "step" field.
 */
enum class Step {
    @SerializedName("EnterPassword") ENTER_PASSWORD,
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("ConfirmEmail") CONFIRM_EMAIL,
    @SerializedName("SetEmail") SET_EMAIL,
    @SerializedName("Success") SUCCESS,
    @SerializedName("Failure") FAILURE
}
