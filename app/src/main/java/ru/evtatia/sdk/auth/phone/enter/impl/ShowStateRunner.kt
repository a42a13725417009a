/*
 * Invoked as a suspend function, it renders builder.state through the business logic's showState
 * and returns the resulting Action.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

class ShowStateRunner(
    private val logic: PhoneEnterBusinessLogic,
    private val builder: Out.Builder<PhoneEnter.State.Content, PhoneEnter.Action>
) {
    suspend operator fun invoke(): PhoneEnter.Action {
        return logic.showState(builder.state)
    }
}
