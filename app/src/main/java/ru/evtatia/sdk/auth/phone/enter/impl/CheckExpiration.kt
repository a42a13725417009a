/*
 * Hands a CheckExpiration action to the interactor and returns the action it yields; any other
 * Action subtype fails the cast and throws.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import ru.evtatia.sdk.auth.phone.enter.PhoneEnter

internal suspend fun PhoneEnterBusinessLogic.checkExpiration(action: PhoneEnter.Action)
        : PhoneEnter.Action = interactor.checkExpiration(action as PhoneEnter.Action.CheckExpiration)
