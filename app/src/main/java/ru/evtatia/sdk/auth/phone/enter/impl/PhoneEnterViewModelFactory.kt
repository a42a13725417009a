/*
 * Builds the phone-entry screen's view model: a RuntimeViewModel tagged with a feature name and
 * started from PreLoad. Its logic is a PhoneEnterBusinessLogic wired to the injected interactor
 * and the optional analytics logger.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class PhoneEnterViewModelFactory(
    private val interactor: BasePhoneEnterInteractor,
    private val analyticsLogger: PhoneEnterAnalyticsLogger?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>(
            FEATURE_PHONE_ENTER,
            {
                // start in PreLoad and immediately render it
                Out(PhoneEnter.State.PreLoad) {
                    input { showState(state) }
                }
            },
            {
                // Built from the runtime's showState, showEffect and source, so the logic renders
                // states and emits effects through them.
                PhoneEnterBusinessLogic(showState, showEffect, source, interactor, analyticsLogger)
            }
        ) as T

    companion object {
        /**
         * Feature tag passed as the first argument to RuntimeViewModel.
         */
        private const val FEATURE_PHONE_ENTER = "PhoneEnter"
    }
}
