/*
 * Creates the ConfirmationHelp view model as a RuntimeViewModel named by FEATURE_NAME. It starts
 * in the Content state and hands effects and actions to ConfirmationHelpBusinessLogic.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_NAME = "ConfirmationHelp"
    }

    /**
     * The cast is unchecked because the same RuntimeViewModel is returned whatever modelClass asks
     * for, so this factory must only serve that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>(
            FEATURE_NAME,
            {
                // The initial output block shows the Content state.
                Out(ConfirmationHelp.State.Content) {
                    input { showState(state) }
                }
            },
            {
                ConfirmationHelpBusinessLogic(showEffect, source)
            }
        ) as T
}
