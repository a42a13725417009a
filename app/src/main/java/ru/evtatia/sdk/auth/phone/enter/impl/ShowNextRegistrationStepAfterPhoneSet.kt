package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** Command of showing next registration step when phone set.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property action action with next process
 * @property loading loading state data
 */
internal class ShowNextRegistrationStepAfterPhoneSet(
    private val logic: PhoneEnterBusinessLogic,
    private val action: PhoneEnter.Action,
    private val loading: PhoneEnter.State.Loading
) {

    /**
     * Invokes showing next register step after phone set
     */
    suspend operator fun invoke() {
        // Only RegistrationPhoneSetSuccess passes this cast; any other action throws
        // ClassCastException before an effect is shown.
        action as PhoneEnter.Action.RegistrationPhoneSetSuccess
        // The registration step takes its process from the action but its phone from the loading
        // state, not from the action.
        logic.showEffect(
            PhoneEnter.Effect.ShowNextRegistrationStep(action.process, loading.phone)
        )
    }
}
