package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Действие при изменении пароля
// Out -> PassportProfile.Action
internal suspend fun PassportProfileBusinessLogic.changePasswordAction(): PassportProfile.Action = interactor.changePassword()
