/*
 * Turns an UnbindSocialAccountFailed action into a ShowFailure effect that carries its failure.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.passport.PassportProfile

internal class ShowUnbindFailureEffect(
    private val logic: PassportProfileBusinessLogic,
    private val action: PassportProfile.Action,
) {
    /**
     * Emits the effect through logic.showEffect; any other action subtype makes the cast throw.
     */
    suspend operator fun invoke() {
        logic.showEffect(
            PassportProfile.Effect.ShowFailure(
                failure = (action as PassportProfile.Action.UnbindSocialAccountFailed).failure
            )
        )
    }
}
