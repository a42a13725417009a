/*
 * Has the same body as showContentState: the builder's Content state goes to showState, whose
 * returned action is passed on.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

internal suspend fun PhoneEnterBusinessLogic.showContentStateAgain(builder: Out.Builder<PhoneEnter.State.Content,
        PhoneEnter.Action>): PhoneEnter.Action {
    return showState(builder.state)
}
