/*
 * Invoking it passes the Loading state held by the Out builder to logic.showState and returns
 * whatever Action that call yields.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal class ShowLoadingState(
    private val logic: PassportProfileBusinessLogic,
    private val builder: Out.Builder<PassportProfile.State.Loading, PassportProfile.Action>,
) {

    suspend operator fun invoke(): PassportProfile.Action {
        return logic.showState(builder.state)
    }
}
