/*
 * Returns a suspend step asking the interactor to confirm a code, passing along the process id and
 * remaining attempts.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.confirmEnteredCode(
    content: PhoneCall.State.Content,
    action: PhoneCall.Action
): suspend () -> PhoneCall.Action = {
    val processId = content.processId
    val code = (action as PhoneCall.Action.ConfirmCode).code

    interactor.confirmCode(
        processId = processId,
        code = code,
        attemptsLeft = content.session.attemptsLeft
    )
}
