package ru.evtatia.sdk.auth.acceptTerms.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Builds the terms screen's view model: it starts idle and shows it. */
internal class AcceptTermsViewModelFactory(
    private val interactor: AcceptTermsInteractor,
    private val analyticsLogger: AcceptTerms.AnalyticsLogger?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>(
            FEATURE_ACCEPT_TERMS,
            { Out(AcceptTerms.State.Content) { input { showState(state) } } },
            { AcceptTermsBusinessLogic(showState, showEffect, source, interactor, analyticsLogger) }
        ) as T

    private companion object {
        const val FEATURE_ACCEPT_TERMS = "AcceptTerms"
    }
}
