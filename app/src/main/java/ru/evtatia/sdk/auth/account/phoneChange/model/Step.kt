package ru.evtatia.sdk.auth.account.phoneChange.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a phone change process, read from the "step" field.
 */
enum class Step {
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("SetPhone") SET_PHONE,
    @SerializedName("Success") SUCCESS,
    @SerializedName("Failure") FAILURE
}
