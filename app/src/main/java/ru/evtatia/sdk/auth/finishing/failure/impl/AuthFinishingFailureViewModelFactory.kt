/*
 * Supplies the view model for the auth-finishing failure screen by building a RuntimeViewModel
 * under a fixed feature key, with an output configurator and a factory for
 * AuthFinishingFailureBusinessLogic. The output starts in State.Content carrying showSupportButton
 * and passes every state it receives on through showState.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Action
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.Effect
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean,
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }

    /**
     * modelClass is never consulted, so the cast to T is unchecked and this factory always returns
     * the same model type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<State, Action, Effect>(
            FEATURE_AUTH_FINISH_FAILURE,
            { configureOut() },
            { AuthFinishingFailureBusinessLogic(showEffect, source) },
        ) as T
    }

    /**
     * The initial Content state takes the flag given at construction, so each factory instance
     * fixes whether the support button shows.
     */
    private fun RuntimeViewModelDependencies<State, Action, Effect>.configureOut() =
        Out(State.Content(showSupportButton)) {
            input { showState(state) }
        }
}
