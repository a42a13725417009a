package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** The failure screen's logic: each button becomes the effect the screen or its host carries out. */
internal class AuthFinishingFailureBusinessLogic(
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
) : (State, Action) -> Out<State, Action> {

    override fun invoke(state: State, action: Action): Out<State, Action> {
        val effect = when (action) {
            Action.OpenContacts -> Effect.ShowContactsDialog
            Action.OpenEmail -> Effect.SendEmail
            Action.OpenPhone -> Effect.CallPhone
            Action.Confirm -> Effect.Finish
        }
        return Out(state) {
            input { source() }
            output { showEffect(effect) }
        }
    }
}
