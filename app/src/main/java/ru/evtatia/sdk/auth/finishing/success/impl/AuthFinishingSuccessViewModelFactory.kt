/*
 * Builds the auth-finishing success feature as a RuntimeViewModel named by FEATURE, pairing an
 * initial Progress state with business logic that gets the interactor and an optional analytics
 * logger.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class AuthFinishingSuccessViewModelFactory(
    private val interactor: AuthFinishingSuccessInteractor,
    private val analyticsLogger: AuthFinishingAnalyticsLogger?
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: the RuntimeViewModel is cast to T whatever class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(
            FEATURE,
            {
                // Starts in the progress state and immediately publishes it
                Out(AuthFinishingSuccess.State.Progress) {
                    input {
                        showState(state)
                    }
                }
            },
            {
                // showState, showEffect and source come from the builder's scope, and a null
                // analyticsLogger is passed on as is.
                AuthFinishingSuccessBusinessLogic(
                    showState, showEffect, source, interactor, analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        private const val FEATURE = "AuthFinishingSuccess"
    }
}
