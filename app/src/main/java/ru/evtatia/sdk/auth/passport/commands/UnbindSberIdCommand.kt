/*
 * Command with no parameters; its transform turns the Result holding a UserAccount into the
 * caller's ACTION type.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.march.Command

class UnbindSberIdCommand<ACTION>(
    override val transform: (Result<UserAccount>) -> ACTION
) : Command<Result<UserAccount>, ACTION>
