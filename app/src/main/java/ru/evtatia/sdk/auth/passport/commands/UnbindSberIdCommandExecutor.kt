/*
 * Deletes the SBER social account link through the repository and hands the repository's result to
 * the command, whose transform turns it into the action returned to the caller.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * ACTION is the type the command's transform produces, and the executor only supplies the delete
 * result to it.
 */
class UnbindSberIdCommandExecutor<ACTION : Any>(
    private val socialAccountRepository: SocialAccountRepository
) : CommandExecutor<ACTION, UnbindSberIdCommand<ACTION>> {

    /**
     * One request with no retry. A failure is passed to transform unchanged.
     */
    override suspend fun execute(
        command: UnbindSberIdCommand<ACTION>
    ): ACTION =
        socialAccountRepository
            .deleteSocialAccount(OauthServiceProvider.SBER)
            .let { command.transform(it) }
}
