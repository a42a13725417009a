package ru.evtatia.sdk.auth.passwordRecovery

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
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
}
