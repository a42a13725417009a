package ru.evtatia.sdk.auth.di

import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository

/** Provides the profile's change repositories, each on its API with the account's token. */
internal class ProfileApiModule {
    fun changeEmailRepository(api: EmailChangeApi, accountToken: String): EmailChangeRepository =
        EmailChangeRepository(api, accountToken)

    fun changePasswordRepository(api: PasswordChangeApi, accountToken: String): PasswordChangeRepository =
        PasswordChangeRepository(api, accountToken)
}
