/*
 * Passes the builder's Content state to showState and returns the Action that showState produces.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal suspend fun PassportProfileBusinessLogic.showContentState(
    builder: Out.Builder<PassportProfile.State.Content, PassportProfile.Action>
): PassportProfile.Action = showState(builder.state)
