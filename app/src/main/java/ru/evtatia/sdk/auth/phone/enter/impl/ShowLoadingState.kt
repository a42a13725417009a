/*
 * Publishes the Loading state held by the builder through showState and returns whatever action
 * showState gives back.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

internal suspend fun PhoneEnterBusinessLogic.showLoadingState(builder: Out.Builder<PhoneEnter.State.Loading,
        PhoneEnter.Action>): PhoneEnter.Action {
    return showState(builder.state)
}
