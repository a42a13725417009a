package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

/** Command of showing state of business logic.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property builder state builder instance
 */
internal class ShowStateOfBuilder(
    private val logic: PhoneEnterBusinessLogic,
    private val builder: Out.Builder<PhoneEnter.State.Content, PhoneEnter.Action>
) {

    /**
     * Invokes showing content state
     */
    suspend operator fun invoke(): PhoneEnter.Action = logic.showState(builder.state)
}
