/*
 * Reduces a state and an action to a new state, an optional command and an optional effect for the
 * open-Sbol flow. Open emits the Open effect and moves the dialog and waiting states back to
 * Empty. Cancel finishes, and a received deeplink finishes with its data. ShowDialog and
 * WaitForDeeplink only move Empty to a new state. Branches that emit an effect return early
 * through with. Every other case falls through to just, and any unmatched action keeps the current
 * state.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

class OpenSbolBusinessLogic : OpenSbol.BusinessLogic {

    override fun invoke(
        state: OpenSbol.State,
        action: OpenSbol.Action
    ): Triple<OpenSbol.State, Command<*, OpenSbol.Action>?, OpenSbol.Effect?> {
        // The when has no else branch and is used as a value, so it must cover every State
        // subtype; adding a subtype requires a new branch here.
        val commandState = when (state) {
            is OpenSbol.State.Empty -> when (action) {
                is OpenSbol.Action.Open -> return with(state, OpenSbol.Effect.Open)
                is OpenSbol.Action.ShowDialog -> OpenSbol.State.OpenSbolDialog
                is OpenSbol.Action.WaitForDeeplink -> OpenSbol.State.Waiting
                is OpenSbol.Action.DeeplinkReceived -> return with(
                    state,
                    OpenSbol.Effect.FinishWithData(action.data)
                )

                else -> state
            }

            is OpenSbol.State.OpenSbolDialog -> when (action) {
                is OpenSbol.Action.Cancel -> return with(state, OpenSbol.Effect.Finish)
                is OpenSbol.Action.Open -> return with(
                    OpenSbol.State.Empty,
                    OpenSbol.Effect.Open
                )

                else -> state
            }

            is OpenSbol.State.Waiting -> when (action) {
                is OpenSbol.Action.Open -> return with(OpenSbol.State.Empty, OpenSbol.Effect.Open)
                is OpenSbol.Action.Cancel -> return with(state, OpenSbol.Effect.Finish)
                is OpenSbol.Action.DeeplinkReceived -> return with(
                    state,
                    OpenSbol.Effect.FinishWithData(action.data)
                )

                else -> state
            }
        }
        // Reached only for ShowDialog, WaitForDeeplink and unmatched actions, none of which
        // returned early with an effect.
        return just(commandState)
    }

}
