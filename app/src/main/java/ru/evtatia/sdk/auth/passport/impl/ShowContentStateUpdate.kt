/*
 * Has the same body as showContentState: passes the builder's Content state to showState and
 * returns its Action.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal suspend fun PassportProfileBusinessLogic.showContentStateUpdate(
    builder: Out.Builder<PassportProfile.State.Content, PassportProfile.Action>
): PassportProfile.Action = showState(builder.state)
