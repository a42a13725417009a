package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.Action
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.Effect
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The aux token screen's logic: the account and the client load for the user's consent; allowing
 * issues the token, which ends the screen; a failed issue stays on the consent with a notice (a
 * failed load shows its error, whose retry issues the token).
 */
internal class AuxTokenIssueBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val interactor: AuxTokenIssueInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.LoadAuxAuthorizationInfo -> Out(State.LoadingAuxAuthorizationInfo) {
            input { showState(this.state) }
            input { interactor.loadInfo(action) }
        }
        is Action.AuxAuthorizationInfoSuccess -> show(State.AuxAuthorizationInfo(action.account, action.applicationInfo))
        is Action.AuxAuthorizationInfoFailure -> show(State.AuxAuthorizationInfoError(action.failure))
        is Action.IssueAuxToken -> Out((state as? State.AuxAuthorizationInfo)?.let { State.IssuingToken(it.account, it.applicationInfo) } ?: State.LoadingAuxAuthorizationInfo) {
            input { showState(this.state) }
            input { interactor.issue(action) }
        }
        is Action.AuxTokenIssueSuccess -> show(state, Effect.AuxTokenIssued(action.auxToken))
        is Action.AuxTokenIssueFailure -> if (state is State.IssuingToken) {
            show(State.AuxAuthorizationInfo(state.account, state.applicationInfo), Effect.AuxTokenIssueFailed(action.failure))
        } else {
            show(State.AuxAuthorizationInfoError(action.failure))
        }
    }

    private fun show(state: State, effect: Effect? = null) = Out<State, Action>(state) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
