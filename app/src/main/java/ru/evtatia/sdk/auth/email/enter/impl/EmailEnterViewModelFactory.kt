/*
 * Builds the e-mail entry view model as a RuntimeViewModel typed by EmailEnter's state, action and
 * effect, and tagged with a feature name. The first lambda supplies the starting state. The second
 * lambda creates EmailEnterBusinessLogic, wiring the runtime's showState, showEffect and source to
 * the injected interactor and the optional analytics logger.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

internal class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * The same RuntimeViewModel is returned whatever modelClass is requested, and it is cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>(
            FEATURE_EMAIL_ENTER,
            {
                // Starts with empty content and immediately shows it
                Out(EmailEnter.State.Content()) {
                    input {
                        showState(state)
                    }
                }
            },
            {
                EmailEnterBusinessLogic(
                    showState,
                    showEffect,
                    source,
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        /**
         * This name is the first argument passed to RuntimeViewModel.
         */
        private const val FEATURE_EMAIL_ENTER = "EmailEnter"
    }
}
