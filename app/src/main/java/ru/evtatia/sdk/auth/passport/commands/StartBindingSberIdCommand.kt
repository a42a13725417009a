/*
 * Command with no parameters whose transform maps the result of connecting a social account to the
 * caller's ACTION type.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.march.Command

class StartBindingSberIdCommand<ACTION>(
    override val transform: (Result<ConnectSocialAccountResponse>) -> ACTION
) : Command<Result<ConnectSocialAccountResponse>, ACTION>
