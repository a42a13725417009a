/*
 * Invoking it emits the ShowChangePasswordConfirmDialog effect through logic.showEffect; it takes
 * no input of its own and returns nothing.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class ShowChangePasswordConfirmEffect(
    private val logic: PassportProfileBusinessLogic,
) {

    suspend operator fun invoke() {
        logic.showEffect(PassportProfile.Effect.ShowChangePasswordConfirmDialog)
    }
}
