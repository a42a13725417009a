/*
 * Creates a RuntimeViewModel for the OAuth failure feature, starting in the Content state and
 * driven by OauthFailureBusinessLogic built from showEffect and source.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

class OauthFailureViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; the unchecked cast to T means a request for another view model type
     * fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>(
            FEATURE_NAME,
            {
                Out(OauthFailure.State.Content) {
                    input { showState(state) }
                }
            },
            { OauthFailureBusinessLogic(showEffect, source) }
        ) as T

    companion object {
        private const val FEATURE_NAME = "OauthFailure"
    }
}
