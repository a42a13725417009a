/*
 * Passes the builder's Loading state to showState and returns its Action; only builder.state is
 * read.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal suspend fun PassportProfileBusinessLogic.showLoadingState2(
    builder: Out.Builder<PassportProfile.State.Loading, PassportProfile.Action>
): PassportProfile.Action = showState(builder.state)
