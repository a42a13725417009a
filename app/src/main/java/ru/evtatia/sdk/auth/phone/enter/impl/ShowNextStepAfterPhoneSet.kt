package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** Command of showing next step when phone set.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property action action with next process
 * @property loading loading state data
 */
internal class ShowNextStepAfterPhoneSet(
    private val logic: PhoneEnterBusinessLogic,
    private val action: PhoneEnter.Action,
    private val loading: PhoneEnter.State.Loading
) {

    /**
     * Invokes showing next step after phone set
     */
    suspend operator fun invoke() {
        // The cast throws ClassCastException unless the action is PhoneSetSuccess; on success it
        // smart-casts the action so process is readable below.
        action as PhoneEnter.Action.PhoneSetSuccess
        // The next step pairs the process from the action with the phone held in the loading
        // state.
        logic.showEffect(
            PhoneEnter.Effect.ShowNextStep(action.process, loading.phone)
        )
    }
}
