package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.march.Command

/**
 * An effect to choose account from list.
 */
internal class PasswordRecoveryChooseAccountCommand<out ACTION : Any>(

    /**
     * An uid of selected account.
     */
    val uid: String,

    /**
     * An id of current password recovery process.
     */
    val processId: String,
    override val transform: (Result<PasswordRecoveryChooseAccountResponse>) -> ACTION

) : Command<Result<PasswordRecoveryChooseAccountResponse>, ACTION>
