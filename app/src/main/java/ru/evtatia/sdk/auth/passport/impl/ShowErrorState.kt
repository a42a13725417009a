/*
 * Passes the builder's Error state to showState and returns the Action that call yields.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal suspend fun PassportProfileBusinessLogic.showErrorState(
    builder: Out.Builder<PassportProfile.State.Error, PassportProfile.Action>
): PassportProfile.Action = showState(builder.state)
