/*
 * Emits the Finish effect through showEffect, using no input from any current action.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.emitFinish() =
    showEffect(PassportProfile.Effect.Finish)
