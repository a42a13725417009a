package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Завершаем с отменой
// Out -> PassportProfile.Effect.FinishWithCancel
internal suspend fun PassportProfileBusinessLogic.cancelAndFinishEffect() =
    showEffect(PassportProfile.Effect.FinishWithCancel())
