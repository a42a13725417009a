/*
 * Logs in with the account picked during enrollment by pairing the enrollment process id with the
 * uid in one login request. The result goes straight to the transform with no retry.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest

/**
 * Executes [EnrollmentLoginCommand].
 */
internal class EnrollmentLoginCommandExecutor<ACTION : Any>(

    /**
     * Login repository.
     */
    private val loginRepository: LoginRepository,

    ) : CommandExecutor<ACTION, EnrollmentLoginCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentLoginCommand<ACTION>): ACTION = loginRepository.login(
        LoginEnrollmentRequest(
            enrollmentId = command.processId,
            uid = command.uid
        )
    ).let(command.transform)
}
