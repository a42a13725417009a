package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationApi
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationRequest
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.Action
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.net.executeWithResult

/** The aux token screen's requests, each answered as its next action. */
interface AuxTokenIssueInteractor {

    suspend fun loadInfo(action: Action.LoadAuxAuthorizationInfo): Action

    suspend fun issue(action: Action.IssueAuxToken): Action
}

/** The account by its access token and the client's access request at the sign-in service. */
internal class AuxTokenIssueInteractorImpl(
    private val api: AuxAuthorizationApi,
    private val accountRepository: AccountRepository
) : AuxTokenIssueInteractor {

    override suspend fun loadInfo(action: Action.LoadAuxAuthorizationInfo): Action {
        val account = accountRepository.account(action.accessToken).getOrElse { return Action.AuxAuthorizationInfoFailure(it as Failure) }
        val request = AuxAuthorizationRequest(action.authCenterClientId, action.scopes.map { it.id })
        return when (val info = executeWithResult { api.info("Bearer ${action.accessToken}", request) }) {
            is Result.Success -> Action.AuxAuthorizationInfoSuccess(account, info.value)
            is Result.Fail -> Action.AuxAuthorizationInfoFailure(info.value)
        }
    }

    override suspend fun issue(action: Action.IssueAuxToken): Action {
        val request = AuxAuthorizationRequest(action.authCenterClientId, action.scopes.map { it.id })
        return when (val issued = executeWithResult { api.issue("Bearer ${action.accessToken}", request) }) {
            is Result.Success -> Action.AuxTokenIssueSuccess(issued.value.auxToken)
            is Result.Fail -> Action.AuxTokenIssueFailure(issued.value)
        }
    }
}
