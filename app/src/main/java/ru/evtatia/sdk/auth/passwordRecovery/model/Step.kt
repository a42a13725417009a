package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a password recovery process, read from the "step" field.
 */
enum class Step {
    @SerializedName("EnterPhone") ENTER_PHONE,
    @SerializedName("ChooseAccount") CHOOSE_ACCOUNT,
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("ConfirmEmail") CONFIRM_EMAIL,
    @SerializedName("SetPassword") SET_PASSWORD,
    @SerializedName("Failure") FAILURE,
    @SerializedName("Success") SUCCESS
}
