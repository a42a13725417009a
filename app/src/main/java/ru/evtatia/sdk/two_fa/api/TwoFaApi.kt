package ru.evtatia.sdk.two_fa.api

import com.fasterxml.jackson.annotation.JsonProperty
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.net.executeWithResult
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.api.model.SessionApi

/** A sign-in process's second factor at the sign-in service: the sessions it offers, one started, its code. */
interface TwoFaApi {
    @POST("2fa/{processId}/context")
    suspend fun context(@Path("processId") processId: String): Response<AuthContextApi>

    @POST("2fa/{processId}/session")
    suspend fun startSession(@Path("processId") processId: String, @Body request: StartSessionRequest): Response<SessionApi>

    @POST("2fa/{processId}/confirm")
    suspend fun confirm(@Path("processId") processId: String, @Body request: ConfirmCodeRequest): Response<ConfirmCodeResponse>
}

data class AuthContextApi(val processId: String, val sessions: List<SessionApi>)

/** [type] is the session type's name at the service (`Sms`, `Email`, `PhoneCall`, ...). */
data class StartSessionRequest(val type: String) {
    constructor(type: ApiSessionType) : this(ApiSessionType::class.java.getField(type.name).getAnnotation(JsonProperty::class.java)!!.value)
}

data class ConfirmCodeRequest(val type: String, val code: String)

/** [confirmed] is false for a wrong code, or once the session's attempts are spent. */
data class ConfirmCodeResponse(val confirmed: Boolean)

/** The second factor's requests, each through the SDK's HTTP client and its deserializers. */
class TwoFaRepository(private val api: TwoFaApi) {
    suspend fun context(processId: String): Result<AuthContextApi> = executeWithResult { api.context(processId) }

    suspend fun startSession(processId: String, type: ApiSessionType): Result<SessionApi> =
        executeWithResult { api.startSession(processId, StartSessionRequest(type)) }

    suspend fun confirm(processId: String, type: ApiSessionType, code: String): Result<ConfirmCodeResponse> =
        executeWithResult { api.confirm(processId, ConfirmCodeRequest(StartSessionRequest(type).type, code)) }
}
