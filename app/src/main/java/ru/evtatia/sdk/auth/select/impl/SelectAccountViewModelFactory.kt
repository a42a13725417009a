/*
 * Builds the select-account RuntimeViewModel with the feature name, an initial output, and a
 * lambda that passes showState, showEffect, source, the interactor and the optional analytics
 * logger to SelectAccountBusinessLogic.
 */
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class SelectAccountViewModelFactory(
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>(
                FEATURE_SELECT_ACCOUNT,
                {
                    // The first output is State.Content, and its input block then shows the
                    // current state.
                    Out(SelectAccount.State.Content) {
                        input { showState(state) }
                    }
                },
                { SelectAccountBusinessLogic(showState, showEffect, source, interactor, analyticsLogger) }
        ) as T
    }

    companion object {
        private const val FEATURE_SELECT_ACCOUNT = "SelectAccount"
    }
}
