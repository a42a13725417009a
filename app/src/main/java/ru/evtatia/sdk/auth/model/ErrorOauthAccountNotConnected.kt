package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/** The other service's account is connected to none of ours: its service and its phone or e-mail, when known. */
@Parcelize
data class ErrorOauthAccountNotConnected(
    val service: OauthServiceProvider,
    val phone: String?,
    val email: String?,
) : ProcessError()
