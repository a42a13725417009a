package ru.evtatia.sdk.auth.password.create.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Builds the password creation screen's view model: it starts with both fields empty and shows them. */
internal class PasswordCreateViewModelFactory(
    private val interactor: PasswordCreateInteractor,
    private val analyticsLogger: PasswordCreateAnalyticsLogger?,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>(
            FEATURE_PASSWORD_CREATE,
            { Out(PasswordCreate.State.Content()) { input { showState(state) } } },
            { PasswordCreateBusinessLogic(showState, showEffect, source, interactor, analyticsLogger) }
        ) as T

    private companion object {
        const val FEATURE_PASSWORD_CREATE = "PasswordCreate"
    }
}
