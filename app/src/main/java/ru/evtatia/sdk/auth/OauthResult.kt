package ru.evtatia.sdk.auth

/** What a sign-in through another provider did to the user's account. */
class OauthResult {

    enum class OauthLinkStatus {
        /** The provider's sign-in made a new account. */
        ACCOUNT_CREATED
    }
}
