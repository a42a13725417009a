package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

/** Command to check preloaded data.
 * @property logic instance of [PhoneEnterBusinessLogic]
 * @property action instance of [PhoneEnter.Action]
 */
internal class CheckPreloadData(
    private val logic: PhoneEnterBusinessLogic,
    private val action: PhoneEnter.Action
) {

    /**
     * Invokes checking preloaded data
     */
    suspend operator fun invoke(): PhoneEnter.Action {
        // A non-LoadData action throws ClassCastException here; the interactor's returned action
        // becomes this command's result.
        return logic.interactor.checkPreloadData(action as PhoneEnter.Action.LoadData)
    }
}
