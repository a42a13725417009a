/*
 * Returns a suspend step that passes the builder's Error state to showState and yields its action.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.showErrorState(
    builder: Out.Builder<PhoneCall.State.Error, PhoneCall.Action>,
): suspend () -> PhoneCall.Action = {
    showState(builder.state)
}
