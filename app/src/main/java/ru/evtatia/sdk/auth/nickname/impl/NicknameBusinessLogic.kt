package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname.Action
import ru.evtatia.sdk.auth.nickname.Nickname.Effect
import ru.evtatia.sdk.auth.nickname.Nickname.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The nickname screen's logic: the typed name is kept; submitting sends it with the account's
 * access token; success hands the account to the host, a failure is a notice.
 */
internal class NicknameBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: NicknameInteractor,
    val analyticsLogger: NicknameAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.NicknameChanged -> content(action.nickname, null)
            is Action.Submit -> Out(State.Progress(state.newNickname)) {
                input { showState(this.state) }
                input { interactor.displayName(action.accessToken, state.newNickname) }
            }
            is Action.SetNicknameSuccess -> content(state.newNickname, Effect.NicknameSet(action.account))
            is Action.SetNicknameFail -> content(state.newNickname, Effect.ShowError(action.failure))
        }
    }

    private fun content(nickname: String, effect: Effect?) = Out<State, Action>(State.Content(nickname)) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
