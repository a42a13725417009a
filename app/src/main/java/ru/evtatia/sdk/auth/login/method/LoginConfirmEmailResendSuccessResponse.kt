/*
 * Success case of the sealed email-resend response; it carries the login process read from JSON
 * key process.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginConfirmEmailResendResponse()
