/*
 * Returns a suspend step that starts an auth session for the content's process id and yields the
 * interactor's action.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.startAuthSession(
    content: PhoneCall.State.Content
): suspend () -> PhoneCall.Action = {
    val processId = content.processId
    interactor.startAuthSession(processId)
}
