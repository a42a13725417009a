package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.Action
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.Effect
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/**
 * The QR info screen's logic: the request loads and shows; accepting it signs the other device in
 * and hands the success to the host; denying closes; a failed load or accept shows its error.
 */
internal class QrAuthInfoBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: QrAuthInfoInteractor,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.LoadInfo -> Out(State.Loading) {
            input { showState(this.state) }
            input { interactor.loadInfo(action.processId) }
        }
        is Action.InfoLoaded -> Out(State.Content(action.info)) { input { showState(this.state) } }
        is Action.InfoFailed -> Out(State.ErrorInfo(action.failure)) { input { showState(this.state) } }
        is Action.Accept -> Out(State.Loading) {
            input { showState(this.state) }
            input { interactor.accept(action.processId) }
        }
        Action.Accepted -> Out(state) {
            input { source() }
            output { showEffect(Effect.ShowSuccess) }
        }
        is Action.AcceptFailed -> Out(State.ErrorAccept(action.failure)) { input { showState(this.state) } }
        Action.Deny -> Out(state) {
            input { source() }
            output { showEffect(Effect.Close) }
        }
    }
}
