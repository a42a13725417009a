/*
 * Invoking it passes the Init state held by the Out builder to logic.showState and returns
 * whatever Action that call yields.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal class ShowInitState(
    private val logic: PassportProfileBusinessLogic,
    private val builder: Out.Builder<PassportProfile.State.Init, PassportProfile.Action>,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.showState(builder.state)
    }
}
