/*
 * Delegates the email change to the interactor and returns the Action it yields.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal suspend fun PassportProfileBusinessLogic.changeEmail(): PassportProfile.Action =
    interactor.changeEmail()
