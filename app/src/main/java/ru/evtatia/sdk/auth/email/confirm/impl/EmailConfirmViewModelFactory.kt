/*
 * Builds the email-confirmation view model by handing a RuntimeViewModel two builders: one for its
 * initial output and one for its business logic, which gets the interactor and the optional
 * analytics logger. The runtime passes the same dependencies object to both builders, so the input
 * handler and the business logic publish state through the same showState.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Action
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.Effect
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

class EmailConfirmViewModelFactory(
    private val interactor: BaseEmailConfirmInteractor,
    private val analyticsLogger: EmailConfirmAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because modelClass is ignored and a RuntimeViewModel is always
     * returned, whatever type the caller requests.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<State, Action, Effect>(
            FEATURE_EMAIL_CONFIRM,
            ::createOut,
            ::createBusinessLogic,
        ) as T

    private fun createOut(dependencies: RuntimeViewModelDependencies<State, Action, Effect>) =
        Out(State.Invalid(isLoading = true)) {
            defineInput(dependencies, this)
        }

    private fun createBusinessLogic(
        dependencies: RuntimeViewModelDependencies<State, Action, Effect>
    ) = EmailConfirmBusinessLogic(
        showState = dependencies.showState,
        showEffect = dependencies.showEffect,
        source = dependencies.source,
        interactor = interactor,
        analyticsLogger = analyticsLogger,
    )

    private fun defineInput(
        dependencies: RuntimeViewModelDependencies<State, Action, Effect>,
        outBuilder: Out.Builder<State.Invalid, Action>,
    ) {
        outBuilder.input {
            // On input, the builder's current state is published again through the runtime's
            // showState.
            dependencies.showState(outBuilder.state)
        }
    }

    companion object {
        private const val FEATURE_EMAIL_CONFIRM = "EmailConfirm"
    }
}
