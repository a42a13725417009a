/*
 * Emits the ResetProcess effect through showEffect; no next action is returned.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

internal suspend fun PhoneEnterBusinessLogic.showResetProcessEffect() {
    showEffect(PhoneEnter.Effect.ResetProcess)
}
