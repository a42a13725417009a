package ru.evtatia.sdk.auth.auxToken.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input

/** Makes the aux token screen's feature, which starts by loading [load]'s account and client. */
class AuxTokenIssueViewModelFactory(
    private val interactor: AuxTokenIssueInteractor,
    private val load: AuxTokenIssue.Action.LoadAuxAuthorizationInfo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>(
            "AuxTokenIssue",
            { Out(AuxTokenIssue.State.LoadingAuxAuthorizationInfo) { input { load } } },
            { AuxTokenIssueBusinessLogic(showState, showEffect, interactor) }
        ) as T
}
