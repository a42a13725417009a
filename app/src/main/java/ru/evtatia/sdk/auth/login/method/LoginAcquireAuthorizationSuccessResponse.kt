package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

/**
 * Success branch; the next step comes from the "process" field, the account's access token from
 * "accessToken".
 */
data class LoginAcquireAuthorizationSuccessResponse(
    @SerializedName("process") val process: LoginProcess,
    @SerializedName("accessToken") val accessToken: String
) : LoginAcquireAuthorizationResponse()
