package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

// Показываем состояние загрузки и возвращаем полученный Action
// In -> PassportProfile.State.Loading
// Out -> PassportProfile.Action
internal suspend fun PassportProfileBusinessLogic.showLoadingStateAction(
    out: Out.Builder<PassportProfile.State.Loading, PassportProfile.Action>
): PassportProfile.Action = showState(out.state)
