package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Показываем ошибку привязки в диалоге
// In -> BindSocialAccountError
// Out -> PassportProfile.Effect.ShowBindErrorDialog
internal suspend fun PassportProfileBusinessLogic.showBindErrorDialogEffect(action: PassportProfile.Action) =
    showEffect(PassportProfile.Effect.ShowBindErrorDialog((action as PassportProfile.Action.BindSocialAccountError).failure))
