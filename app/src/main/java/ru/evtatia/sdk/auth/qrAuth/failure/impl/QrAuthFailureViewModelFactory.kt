/*
 * Builds the view model for the QR-auth failure feature. Whatever class is requested, create
 * returns a RuntimeViewModel typed on the failure contract and casts it to T without a check. The
 * runtime gets the feature name and two lambdas that it calls with its own dependencies to build
 * the Out and the business logic.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.march.input

class QrAuthFailureViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>(
            FEATURE_QR_AUTH_FAILURE,
            { createOut() },
            { createBusinessLogic() },
        ) as T

    companion object {
        private const val FEATURE_QR_AUTH_FAILURE = "QrAuthFailure"

        /**
         * The business logic receives only the runtime's showEffect and source.
         */
        private fun RuntimeViewModelDependencies<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>.createBusinessLogic() =
            QrAuthFailureBusinessLogic(showEffect, source)

        private fun RuntimeViewModelDependencies<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>.createOut(): Out<QrAuthFailureContract.State, QrAuthFailureContract.Action> =
            Out(QrAuthFailureContract.State.Content) {
                input { showState(state) }
            }
    }
}
