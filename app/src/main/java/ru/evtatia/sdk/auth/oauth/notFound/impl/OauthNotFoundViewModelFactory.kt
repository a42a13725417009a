package ru.evtatia.sdk.auth.oauth.notFound.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Builds the not-found screen's view model: it starts idle and shows it. */
internal class OauthNotFoundViewModelFactory(private val interactor: OauthNotFoundInteractor) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>(
            "OauthNotFound",
            { Out(OauthNotFound.State.Content) { input { showState(state) } } },
            { OauthNotFoundBusinessLogic(showState, showEffect, source, interactor) }
        ) as T
}
