package ru.evtatia.sdk.auth.passwordRecovery

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * The sign-in service's password recovery process.
 */
internal interface PasswordRecoveryApi {

    @POST("password-recovery/{processId}/choose-account")
    suspend fun chooseAccount(
        @Path("processId") processId: String,
        @Body request: PasswordRecoveryChooseAccountRequest
    ): Response<PasswordRecoveryChooseAccountResponse>

    @POST("password-recovery")
    suspend fun passwordRecovery(@Body request: PasswordRecoveryRequest): Response<PasswordRecoveryResponse>

    @POST("password-recovery/{processId}/enter-phone")
    suspend fun enterPhone(
        @Path("processId") processId: String,
        @Body request: PasswordRecoveryEnterPhoneRequest
    ): Response<PasswordRecoveryEnterPhoneResponse>

    @POST("password-recovery/{processId}/confirm-phone")
    suspend fun confirmPhone(
        @Path("processId") processId: String,
        @Body request: PasswordRecoveryConfirmPhoneRequest
    ): Response<PasswordRecoveryConfirmPhoneResponse>

    /** A new code to the phone of the account being recovered. */
    @POST("password-recovery/{processId}/confirm-phone/resend")
    suspend fun confirmPhoneResend(@Path("processId") processId: String): Response<PasswordRecoveryConfirmPhoneResendResponse>

    @POST("password-recovery/{processId}/set-password")
    suspend fun setPassword(
        @Path("processId") processId: String,
        @Body request: PasswordRecoverySetPasswordRequest
    ): Response<PasswordRecoverySetPasswordResponse>
}
