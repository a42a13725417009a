package ru.evtatia.sdk.auth.account.passwordChange

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

/** The signed-in account's password change (its password, the new one); each call carries the access token. */
internal interface PasswordChangeApi {

    @POST("account/password-change")
    suspend fun start(@Header("Authorization") authorization: String): Response<PasswordChangeStartResponse>

    @POST("account/password-change/{processId}/enter-password")
    suspend fun enterPassword(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: PasswordChangeEnterPasswordRequest): Response<PasswordChangeEnterPasswordResponse>

    @POST("account/password-change/{processId}/set-password")
    suspend fun setPassword(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: PasswordChangeSetPasswordRequest): Response<PasswordChangeSetPasswordResponse>
}

/** The password change started: its process at its first step. */
data class PasswordChangeStartResponse(
    @SerializedName("tmxSessionId") val tmxSessionId: String?,
    @SerializedName("process") val process: ChangePasswordProcess
)
