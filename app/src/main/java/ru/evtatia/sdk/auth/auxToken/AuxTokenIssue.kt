package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Failure

/**
 * Issuing an auxiliary token: the signed-in account and the client asking for access load, the
 * user allows it and the token is issued for the client's scopes.
 */
object AuxTokenIssue {

    sealed class State {
        object LoadingAuxAuthorizationInfo : State()
        data class AuxAuthorizationInfo(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()
        data class AuxAuthorizationInfoError(val failure: Failure) : State()
        data class IssuingToken(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()
    }

    sealed class Action {
        data class LoadAuxAuthorizationInfo(val accessToken: String, val scopes: List<AuxTokenScope>, val authCenterClientId: String) : Action()
        data class AuxAuthorizationInfoSuccess(val account: UserAccount, val applicationInfo: ApplicationInfo) : Action()
        data class AuxAuthorizationInfoFailure(val failure: Failure) : Action()
        data class IssueAuxToken(val accessToken: String, val scopes: List<AuxTokenScope>, val authCenterClientId: String) : Action()
        data class AuxTokenIssueSuccess(val auxToken: String) : Action()
        data class AuxTokenIssueFailure(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class AuxTokenIssued(val auxToken: String) : Effect()
        data class AuxTokenIssueFailed(val failure: Failure) : Effect()
    }
}
