package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

/**
 * Step of a login process, read from the "step" field.
 */
enum class Step {
    @SerializedName("EnterIdentifier") ENTER_IDENTIFIER,
    @SerializedName("ConfirmPhone") CONFIRM_PHONE,
    @SerializedName("ConfirmEmail") CONFIRM_EMAIL,
    @SerializedName("ChooseAccount") CHOOSE_ACCOUNT,
    @SerializedName("EnterPassword") ENTER_PASSWORD,
    @SerializedName("AcquireAuthorization") ACQUIRE_AUTHORIZATION,
    @SerializedName("LoginFailure") LOGIN_FAILURE,
    @SerializedName("LoginSuccess") LOGIN_SUCCESS,
    @SerializedName("EnterOauthCode") ENTER_OAUTH_CODE
}
