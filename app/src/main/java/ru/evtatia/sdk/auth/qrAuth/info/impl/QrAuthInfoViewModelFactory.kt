/*
 * Builds the QrAuthInfo RuntimeViewModel for a ViewModelProvider. The create method passes two
 * lambdas that run with RuntimeViewModelDependencies as receiver. The first builds the initial
 * Loading output, whose input block pushes that state through showState. The second wires
 * showState, showEffect, source and the injected interactor into QrAuthInfoBusinessLogic.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

internal class QrAuthInfoViewModelFactory(
    private val interactor: QrAuthInfoInteractor
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_NAME = "QrAuthInfo"

        // Shows the builder's state and waits for the first action from the view
        private fun configureOutput(
            dependencies: RuntimeViewModelDependencies<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>,
            it: Out.Builder<QrAuthInfo.State.Loading, QrAuthInfo.Action>
        ) {
            it.input {
                dependencies.showState(it.state)
            }
        }

        private fun buildLoadingOut(
            dependencies: RuntimeViewModelDependencies<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>
        ): Out<QrAuthInfo.State.Loading, QrAuthInfo.Action> = Out(QrAuthInfo.State.Loading) {
            configureOutput(dependencies, this)
        }

        /**
         * Takes the factory as a parameter because interactor is a private instance field and this
         * helper lives in the companion object.
         */
        private fun createBusinessLogic(
            factory: QrAuthInfoViewModelFactory,
            dependencies: RuntimeViewModelDependencies<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>
        ) = QrAuthInfoBusinessLogic(
            dependencies.showState,
            dependencies.showEffect,
            dependencies.source,
            factory.interactor
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same RuntimeViewModel is returned whatever modelClass asks for, so the cast to T is
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel<QrAuthInfo.State, QrAuthInfo.Action, QrAuthInfo.Effect>(
            FEATURE_NAME,
            { buildLoadingOut(this) },
            { createBusinessLogic(this@QrAuthInfoViewModelFactory, this) }
        ) as T
    }
}
