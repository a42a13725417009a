/*
 * Returns a suspend step that passes the builder's Confirm state to showState and yields its
 * action.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.showConfirmState(
    builder: Out.Builder<PhoneCall.State.Confirm, PhoneCall.Action>
): suspend () -> PhoneCall.Action = {
    showState(builder.state)
}
