/*
 * Returns a suspend step that emits a ShowFailure effect carrying the TechnicalFail failure; other
 * actions make the cast throw.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall

internal fun PhoneCallBusinessLogic.showTechnicalFailure(
    action: PhoneCall.Action,
): suspend () -> Unit = {
    showEffect(PhoneCall.Effect.ShowFailure((action as PhoneCall.Action.TechnicalFail).failure))
}
