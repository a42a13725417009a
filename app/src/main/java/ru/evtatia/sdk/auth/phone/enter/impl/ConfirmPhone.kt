/*
 * Forwards only the processId of a ConfirmPhone action to the interactor's registration
 * confirmation and returns the resulting action.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

internal suspend fun PhoneEnterBusinessLogic.confirmPhone(action: PhoneEnter.Action)
        : PhoneEnter.Action = interactor.registrationConfirmPhone((action as PhoneEnter.Action.ConfirmPhone)
        .processId)
