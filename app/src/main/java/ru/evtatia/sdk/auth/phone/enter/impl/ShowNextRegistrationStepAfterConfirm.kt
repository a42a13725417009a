package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** Command of showing next registration step after confirm phone.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property action action with next process
 * @property loading loading state data
 */
internal class ShowNextRegistrationStepAfterConfirm(
    private val logic: PhoneEnterBusinessLogic,
    private val action: PhoneEnter.Action,
    private val loading: PhoneEnter.State.Loading
) {

    /**
     * Invokes showing next register step after confirm phone
     */
    suspend operator fun invoke() {
        // This cast expects PhoneConfirmSuccess, unlike the phone-set commands; any other action
        // throws ClassCastException here.
        action as PhoneEnter.Action.PhoneConfirmSuccess
        // A confirmed phone leads to the same ShowNextRegistrationStep effect that a registration
        // phone set does.
        logic.showEffect(
            PhoneEnter.Effect.ShowNextRegistrationStep((action.process), loading.phone)
        )
    }
}
