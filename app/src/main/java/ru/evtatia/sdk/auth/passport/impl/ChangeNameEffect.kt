package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Обработчик для изменения имени
// In -> PassportProfile.State.Content
// Out -> PassportProfile.Effect.ChangeName
internal suspend fun PassportProfileBusinessLogic.changeNameEffect(
    content: PassportProfile.State.Content
) = showEffect(PassportProfile.Effect.ChangeName(content.account.displayName.title))
