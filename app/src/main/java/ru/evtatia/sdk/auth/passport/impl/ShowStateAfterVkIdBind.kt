/*
 * Publishes the Out builder's current Content state through logic.showState and returns that
 * result.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.march.Out

internal class ShowStateAfterVkIdBind(
    private val logic: PassportProfileBusinessLogic,
    private val builder: Out.Builder<PassportProfile.State.Content, PassportProfile.Action>,
) {
    /**
     * builder.state is read when invoke runs, not when this object is constructed.
     */
    suspend operator fun invoke() = logic.showState(builder.state)
}
