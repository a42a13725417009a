package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

// Начинаем привязку соцсети выбранного провайдера
// In -> StartBindingSocialAccount
// Out -> Action
internal suspend fun PassportProfileBusinessLogic.startSocialAccountBindingAction(
    action: PassportProfile.Action
): PassportProfile.Action = interactor.startBindingSocialAccount((action as PassportProfile.Action.StartBindingSocialAccount).serviceProvider)
