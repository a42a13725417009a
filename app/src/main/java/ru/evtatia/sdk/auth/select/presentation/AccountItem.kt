/*
 * Pairs an Account with a showServices flag as a SelectAccountItem.
 */
package ru.evtatia.sdk.auth.select.presentation

import ru.evtatia.sdk.auth.model.Account

data class AccountItem(
        val account: Account,
        val showServices: Boolean
) : SelectAccountItem()
