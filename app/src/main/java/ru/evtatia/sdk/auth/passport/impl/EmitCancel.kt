/*
 * Emits a FinishWithCancel effect through showEffect, creating a new instance on each call.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.emitCancel() =
    showEffect(PassportProfile.Effect.FinishWithCancel())
