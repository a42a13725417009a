/*
 * Pairs a SetPhone action with the selectedCountry of the current Content state and asks the
 * interactor for the next action.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

internal suspend fun PhoneEnterBusinessLogic.setPhone(action: PhoneEnter.Action,
         content: PhoneEnter.State.Content): PhoneEnter.Action {
    return interactor.setPhone(action as PhoneEnter.Action.SetPhone, content.selectedCountry)
}
