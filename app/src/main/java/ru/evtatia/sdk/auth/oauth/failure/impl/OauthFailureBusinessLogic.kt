package ru.evtatia.sdk.auth.oauth.failure.impl

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** The failure screen's logic: its one action hands the exit to the host. */
internal class OauthFailureBusinessLogic(
    val showEffect: suspend (OauthFailure.Effect) -> Unit,
    val source: suspend () -> OauthFailure.Action,
) : (OauthFailure.State, OauthFailure.Action) -> Out<OauthFailure.State, OauthFailure.Action> {

    override fun invoke(state: OauthFailure.State, action: OauthFailure.Action) = when (action) {
        OauthFailure.Action.Exit -> Out<OauthFailure.State, OauthFailure.Action>(state) {
            input { source() }
            output { showEffect(OauthFailure.Effect.Exit) }
        }
    }
}
