package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Action
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.Effect
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The not-found screen's logic: registration goes on to the terms; login starts a login process
 * joined to the other service's one and shows its first step; a failure is a notice.
 */
internal class OauthNotFoundBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: OauthNotFoundInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.StartRegistration -> content(Effect.ShowAcceptTerms(action.processId))
        is Action.StartLogin -> Out(State.ProgressLogin) {
            input { showState(this.state) }
            input { interactor.startLogin(action.processId) }
        }
        is Action.LoginStarted -> content(Effect.ShowNextStep(action.process))
        is Action.Fail -> content(Effect.ShowFailure(action.failure))
    }

    private fun content(effect: Effect) = Out<State, Action>(State.Content) {
        input { showState(this.state) }
        output { showEffect(effect) }
    }
}
