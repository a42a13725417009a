/*
 * Carries the entered identifier and process id, plus the callback that maps the repository result
 * into the caller's action type.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.march.Command

class EnterIdentifierCommand<ACTION>(
        val value: String,
        val processId: String,
        override val transform: (Result<LoginEnterIdentifierResponse>) -> ACTION
) : Command<Result<LoginEnterIdentifierResponse>, ACTION>
