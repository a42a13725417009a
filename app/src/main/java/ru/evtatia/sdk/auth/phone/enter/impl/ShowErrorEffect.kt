package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** Command that show error effect.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property action action with failure data
 */
internal class ShowErrorEffect(
    private val logic: PhoneEnterBusinessLogic,
    private val action: PhoneEnter.Action
) {

    /**
     * Invokes showing error effect
     */
    suspend operator fun invoke() {
        // Only ShowFailure carries a failure; any other action makes this cast throw
        // ClassCastException, so no error effect is shown.
        action as PhoneEnter.Action.ShowFailure
        logic.showEffect(
            PhoneEnter.Effect.ShowError(action.failure)
        )
    }
}
