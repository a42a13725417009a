/*
 * Wraps an account and a selection callback into a no-argument click handler that passes the
 * account's uid to the callback.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.model.Account

internal class AccountSelectAction(
    private val onSelectAccount: (accountId: String) -> Unit,
    private val account: Account
) : () -> Unit {
    override fun invoke() {
        onSelectAccount.invoke(account.uid)
    }
}
