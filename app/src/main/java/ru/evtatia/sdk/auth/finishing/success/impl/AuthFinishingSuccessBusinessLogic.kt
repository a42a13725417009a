package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Effect
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.nextActionPassingOver
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The finishing screen's logic: an application's request shows for consent; the process's
 * authorization gives the access token, with which the account loads, and the loaded account ends
 * the sign-in; a failure of either shows with its retry.
 */
internal class AuthFinishingSuccessBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: AuthFinishingSuccessInteractor,
    val analyticsLogger: AuthFinishingAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        analyticsLogger?.invoke(state, action)
        return when (action) {
            is Action.LoadAppInfo -> show(State.Content(action.applicationInfo))
            // The screen drawn again (a rotation) sends its first load again: an account's error keeps the token acquired for
            // its retry, as the process hands it out once (acquired again, it would be refused and the sign-in never end).
            is Action.LoadAcquire -> if (state is State.ErrorAccount) show(state) else Out(State.Progress) {
                input { progress(this.state) }
                input { interactor.acquire(action) }
            }
            is Action.LoadAccount -> Out(State.Progress) {
                input { progress(this.state) }
                input { interactor.loadAccount(action) }
            }
            is Action.AcquireFailure -> show(State.ErrorAcquire(action.failure))
            is Action.AccountFailure -> show(State.ErrorAccount(action.accessToken, action.failure))
            is Action.AccountSuccess -> show(State.Progress, Effect.Finish(action.accessToken, action.account, action.result))
        }
    }

    /** [state] while its request runs: the first load that the screen sends again when it is drawn again does not cut it off. */
    private suspend fun progress(state: State): Action =
        nextActionPassingOver(showState(state), source) { it is Action.LoadAcquire }

    private fun show(state: State, effect: Effect? = null) = Out<State, Action>(state) {
        input { showState(this.state) }
        if (effect != null) output { showEffect(effect) }
    }
}
