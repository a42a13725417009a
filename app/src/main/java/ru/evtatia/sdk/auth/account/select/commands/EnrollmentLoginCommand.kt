package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.march.Command

/**
 * An effect to log in with the selected account.
 */
internal class EnrollmentLoginCommand<out ACTION : Any>(

    /**
     * An uid of selected account.
     */
    val uid: String,

    /**
     * An enrollment process id
     */
    val processId: String,

    override val transform: (Result<LoginResponse>) -> ACTION

) : Command<Result<LoginResponse>, ACTION>
