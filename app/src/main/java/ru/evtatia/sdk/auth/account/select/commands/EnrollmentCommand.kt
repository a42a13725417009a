package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.march.Command

/**
 * An effect to get enrollment accounts.
 */
internal class EnrollmentCommand<out ACTION>(

    val enrollmentProcessId: String,

    override val transform: (Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION

) : Command<Result<EnrollmentSuggestAccountContinueResponse>, ACTION>
