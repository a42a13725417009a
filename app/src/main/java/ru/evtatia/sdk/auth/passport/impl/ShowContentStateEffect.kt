package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

// Показываем текущее состояние и возвращаем полученный Action
// In -> PassportProfile.State.Content
// Out -> PassportProfile.Action
internal suspend fun PassportProfileBusinessLogic.showContentStateEffect(
    out: Out.Builder<PassportProfile.State.Content, PassportProfile.Action>
) = showState(out.state)
