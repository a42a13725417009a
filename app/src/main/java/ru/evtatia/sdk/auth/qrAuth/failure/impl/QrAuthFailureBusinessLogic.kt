package ru.evtatia.sdk.auth.qrAuth.failure.impl

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.Action
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.Effect
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** The QR failure screen's logic: a new scan is handed to the host. */
internal class QrAuthFailureBusinessLogic(
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action) = when (action) {
        Action.RetryScan -> Out<State, Action>(state) {
            input { source() }
            output { showEffect(Effect.RetryScan) }
        }
    }
}
