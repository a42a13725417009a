package ru.evtatia.sdk.auth.di

import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository

/** Provides the signed-in account's repository on the sign-in service's account API. */
internal class AccountApiModule {
    fun accountRepository(api: AccountApi): AccountRepository = AccountRepository(api)
}
