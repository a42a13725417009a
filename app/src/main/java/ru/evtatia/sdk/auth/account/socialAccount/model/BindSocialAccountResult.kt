package ru.evtatia.sdk.auth.account.socialAccount.model

/** A social account of [provider] that was bound to the account while it signed in; handed on when the sign-in ends. */
data class BindSocialAccountResult(val provider: OauthServiceProvider)
