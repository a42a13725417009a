package ru.evtatia.sdk.auth.confirmationHelp.impl

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output

/** The help screen's logic: asking for support opens it, the screen stays as it is. */
internal class ConfirmationHelpBusinessLogic(
    val showEffect: suspend (ConfirmationHelp.Effect) -> Unit,
    val source: suspend () -> ConfirmationHelp.Action,
) : (ConfirmationHelp.State, ConfirmationHelp.Action) -> Out<ConfirmationHelp.State, ConfirmationHelp.Action> {

    override fun invoke(state: ConfirmationHelp.State, action: ConfirmationHelp.Action) = when (action) {
        ConfirmationHelp.Action.ShowSupport -> Out<ConfirmationHelp.State, ConfirmationHelp.Action>(state) {
            input { source() }
            output { showEffect(ConfirmationHelp.Effect.ShowSupport) }
        }
    }
}
