package ru.evtatia.sdk.auth.account.phoneChange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneSuccessResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/** The signed-in account's phone change process (new phone, its SMS code); each call carries the access token. */
internal interface PhoneChangeApi {

    @POST("account/phone-change")
    suspend fun start(@Header("Authorization") authorization: String): Response<PhoneSuccessResponse>

    @POST("account/phone-change/{processId}/set-phone")
    suspend fun setPhone(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: PhoneChangeSetPhoneRequest): Response<PhoneChangeSetPhoneResponse>

    @POST("account/phone-change/{processId}/confirm-phone")
    suspend fun confirmPhone(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: PhoneChangeConfirmPhoneRequest): Response<PhoneChangeConfirmPhoneResponse>

    @POST("account/phone-change/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Header("Authorization") authorization: String, @Path("processId") processId: String): Response<PhoneChangeConfirmPhoneResendResponse>
}

/** The phone change requests of the account whose [accountToken] they carry, each answered as a [Result]. */
class PhoneChangeRepository internal constructor(private val api: PhoneChangeApi, accountToken: String) {

    private val authorization = "Bearer $accountToken"

    suspend fun start(): Result<PhoneSuccessResponse> = executeWithResult { api.start(authorization) }

    suspend fun setPhone(processId: String, phone: String, countryCode: String): Result<PhoneChangeSetPhoneResponse> =
        executeWithResult { api.setPhone(authorization, processId, PhoneChangeSetPhoneRequest(phone, countryCode)) }

    internal suspend fun confirmPhone(processId: String, code: String): Result<PhoneChangeConfirmPhoneResponse> =
        executeWithResult { api.confirmPhone(authorization, processId, PhoneChangeConfirmPhoneRequest(code)) }

    internal suspend fun confirmPhoneResend(processId: String): Result<PhoneChangeConfirmPhoneResendResponse> =
        executeWithResult { api.confirmPhoneResend(authorization, processId) }
}
