/*
 * Wraps an interactor code check in a suspend step that yields the action the interactor returns.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.checkEnteredCode(
    action: PhoneCall.Action,
    content: PhoneCall.State.Content
): suspend () -> PhoneCall.Action = {
    interactor.checkCode(
        code = (action as PhoneCall.Action.CodeChanged).code,
        codeLength = content.session.codeLength
    )
}
