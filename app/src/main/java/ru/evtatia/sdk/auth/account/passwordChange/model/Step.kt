package ru.evtatia.sdk.auth.account.passwordChange.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a password change process, read from the "step" field.
 */
enum class Step {
    @SerializedName("EnterPassword") ENTER_PASSWORD,
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("ConfirmEmail") CONFIRM_EMAIL,
    @SerializedName("SetPassword") SET_PASSWORD,
    @SerializedName("Success") SUCCESS,
    @SerializedName("Failure") FAILURE
}
