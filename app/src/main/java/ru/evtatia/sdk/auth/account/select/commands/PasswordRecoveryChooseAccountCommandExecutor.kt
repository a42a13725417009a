/*
 * Submits the chosen account uid for a password recovery process in one repository call and maps
 * the result to an action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest

/**
 * Executes [PasswordRecoveryChooseAccountCommand].
 */
internal class PasswordRecoveryChooseAccountCommandExecutor<ACTION : Any>(

    /**
     * Password recovery  repository.
     */
    private val passwordRecoveryRepository: PasswordRecoveryRepository,

    ) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {

    /**
     * There is no retry loop here, so any outcome, error included, reaches the transform after a
     * single call.
     */
    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION =
        passwordRecoveryRepository.chooseAccount(
            processId = command.processId,
            request = PasswordRecoveryChooseAccountRequest(uid = command.uid)
        ).let(command.transform)
}
