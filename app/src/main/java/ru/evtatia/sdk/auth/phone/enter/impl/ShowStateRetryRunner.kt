/*
 * Suspending callable that hands the builder's current Content state to
 * PhoneEnterBusinessLogic.showState and returns the Action it produces.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

class ShowStateRetryRunner(
    private val logic: PhoneEnterBusinessLogic,
    private val builder: Out.Builder<PhoneEnter.State.Content, PhoneEnter.Action>
) {
    suspend operator fun invoke(): PhoneEnter.Action {
        return logic.showState(builder.state)
    }
}
