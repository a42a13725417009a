package ru.evtatia.sdk.auth.account.emailChange

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailSuccessResponse

/** The signed-in account's e-mail change process (password, new e-mail, its code); each call carries the access token. */
internal interface EmailChangeApi {

    @POST("account/email-change")
    suspend fun start(@Header("Authorization") authorization: String): Response<EmailSuccessResponse>

    @POST("account/email-change/{processId}/enter-password")
    suspend fun enterPassword(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: EmailChangeEnterPasswordRequest): Response<EmailChangeEnterPasswordResponse>

    @POST("account/email-change/{processId}/set-email")
    suspend fun setEmail(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: EmailChangeSetEmailRequest): Response<EmailChangeSetEmailResponse>

    @POST("account/email-change/{processId}/confirm-email")
    suspend fun confirmEmail(@Header("Authorization") authorization: String, @Path("processId") processId: String, @Body request: EmailChangeConfirmEmailRequest): Response<EmailChangeConfirmEmailResponse>

    @POST("account/email-change/{processId}/confirm-email/resend")
    suspend fun confirmEmailResend(@Header("Authorization") authorization: String, @Path("processId") processId: String): Response<EmailChangeConfirmEmailResendResponse>
}
