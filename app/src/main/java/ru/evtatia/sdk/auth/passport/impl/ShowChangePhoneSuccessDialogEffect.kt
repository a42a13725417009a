package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// требуется показать уведомление об успешной смене телефона
// In -> PassportProfile.Action.ChangePhoneSuccess
// Out -> PassportProfile.Effect.ShowChangePhoneSuccessDialog
internal suspend fun PassportProfileBusinessLogic.showChangePhoneSuccessDialogEffect(
    action: PassportProfile.Action
) = showEffect(PassportProfile.Effect.ShowChangePhoneSuccessDialog((action as PassportProfile.Action.ChangePhoneSuccess).phone))
