package ru.evtatia.sdk.auth.account.passwordChange

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

/** The signed-in account's password change; the call carries the access token. */
internal interface PasswordChangeApi {

    @POST("account/password-change")
    suspend fun start(@Header("Authorization") authorization: String): Response<PasswordChangeStartResponse>
}

/** The password change started: its process at its first step. */
data class PasswordChangeStartResponse(
    @SerializedName("tmxSessionId") val tmxSessionId: String?,
    @SerializedName("process") val process: ChangePasswordProcess
)
