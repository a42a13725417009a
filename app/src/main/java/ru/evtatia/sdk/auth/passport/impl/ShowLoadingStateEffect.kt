package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

// Показываем состояние загрузки и возвращаем полученный Action
// In -> PassportProfile.State.Loading
// Out -> PassportProfile.Action
internal suspend fun PassportProfileBusinessLogic.showLoadingStateEffect(
    out: Out.Builder<PassportProfile.State.Loading, PassportProfile.Action>
) = showState(out.state)
