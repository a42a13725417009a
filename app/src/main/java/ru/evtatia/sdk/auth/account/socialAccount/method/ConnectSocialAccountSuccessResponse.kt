/*
 * Success branch of a connect-social-account reply: the ConnectSocialAccountProcess found under
 * process, plus a tmxSessionId that is nullable and so may be absent.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class ConnectSocialAccountSuccessResponse(
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @SerializedName("process")
    val process: ConnectSocialAccountProcess
) : ConnectSocialAccountResponse()
