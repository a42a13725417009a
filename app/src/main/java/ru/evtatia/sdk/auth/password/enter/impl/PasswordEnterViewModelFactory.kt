package ru.evtatia.sdk.auth.password.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Builds the password screen's view model: it starts with an empty field and shows it. */
internal class PasswordEnterViewModelFactory(
    private val interactor: PasswordEnterInteractor,
    private val analyticsLogger: PasswordEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>(
            FEATURE_PASSWORD_ENTER,
            { Out(PasswordEnter.State.Content()) { input { showState(state) } } },
            { PasswordEnterBusinessLogic(showState, showEffect, source, interactor, analyticsLogger) }
        ) as T

    private companion object {
        const val FEATURE_PASSWORD_ENTER = "PasswordEnter"
    }
}
