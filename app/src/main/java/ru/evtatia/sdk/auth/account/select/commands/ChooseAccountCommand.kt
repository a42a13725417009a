package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.march.Command

/**
 * An effect to choose account from list.
 */
internal class ChooseAccountCommand<out ACTION>(

    /**
     * An uid of selected account.
     */
    val uid: String,

    /**
     * An id of current login process.
     */
    val processId: String,
    override val transform: (Result<LoginChooseAccountResponse>) -> ACTION

) : Command<Result<LoginChooseAccountResponse>, ACTION>
