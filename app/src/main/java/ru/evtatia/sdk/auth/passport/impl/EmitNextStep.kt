/*
 * Emits a ShowNextStep effect carrying the action's process; the action must be
 * StartChangeSuccess, or the cast throws.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.emitNextStep(
    action: PassportProfile.Action
) = showEffect(
    PassportProfile.Effect.ShowNextStep(
        (action as PassportProfile.Action.StartChangeSuccess).process
    )
)
