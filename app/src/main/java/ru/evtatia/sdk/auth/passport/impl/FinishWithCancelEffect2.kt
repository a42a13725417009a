package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Завершаем с отменой
// Out -> PassportProfile.Effect.FinishWithCancel
internal suspend fun PassportProfileBusinessLogic.finishWithCancelEffect2() =
    showEffect(PassportProfile.Effect.FinishWithCancel())
