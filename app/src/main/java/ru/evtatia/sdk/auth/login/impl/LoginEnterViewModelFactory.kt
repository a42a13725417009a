/*
 * Builds the login-entry view model: the factory gives a RuntimeViewModel a feature name, an
 * initial-Out builder and a business-logic builder, and both builders read the same
 * RuntimeViewModelDependencies. The business logic gets the dependencies' showState, showEffect
 * and source, plus the factory's interactor and optional analytics logger.
 */
package ru.evtatia.sdk.auth.login.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

@Suppress("UNCHECKED_CAST")
internal class LoginEnterViewModelFactory(
    private val interactor: LoginEnterInteractor,
    private val analyticsLogger: LoginEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass is asked for, a RuntimeViewModel is returned cast to T. Inside the
     * lambdas, this is the dependencies receiver, so the factory itself has to be reached as
     * this@LoginEnterViewModelFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>(
            FEATURE_LOGIN_ENTER,
            { buildInitialOut(this) },
            { createBusinessLogic(this@LoginEnterViewModelFactory, this) },
        ) as T

    companion object {
        private const val FEATURE_LOGIN_ENTER = "LoginEnter"

        private fun createBusinessLogic(
            factory: LoginEnterViewModelFactory,
            dependencies: RuntimeViewModelDependencies<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>
        ): LoginEnterBusinessLogic =
            LoginEnterBusinessLogic(
                dependencies.showState,
                dependencies.showEffect,
                dependencies.source,
                factory.interactor,
                factory.analyticsLogger,
            )

        /**
         * The initial Out starts from LoginEnter.State.Content() with its default arguments. Its
         * builder goes to configureOut, whose input block passes that Content state to the
         * dependencies' showState.
         */
        private fun buildInitialOut(
            dependencies: RuntimeViewModelDependencies<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>
        ): Out<LoginEnter.State, LoginEnter.Action> =
            Out(LoginEnter.State.Content()) {
                configureOut(dependencies, this)
            }

        private fun configureOut(
            dependencies: RuntimeViewModelDependencies<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
            builder: Out.Builder<LoginEnter.State.Content, LoginEnter.Action>
        ) {
            builder.input {
                dependencies.showState(builder.state)
            }
        }
    }
}
