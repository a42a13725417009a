/*
 * Emits a ShowSuccessMessage effect with the action's successMessage; the action must be
 * AccountWithMessage, or the cast throws ClassCastException.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.emitSuccessMessage(
    action: PassportProfile.Action
) = showEffect(
    PassportProfile.Effect.ShowSuccessMessage(
        (action as PassportProfile.Action.AccountWithMessage).successMessage
    )
)
