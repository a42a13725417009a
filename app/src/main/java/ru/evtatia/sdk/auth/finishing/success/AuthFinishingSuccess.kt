package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Failure

/**
 * The end of a successful sign-in: an application's access request, when there is one, then the
 * process's authorization (the account's access token) and the account it signs in to.
 */
object AuthFinishingSuccess {

    sealed class State {
        object Progress : State()
        data class Content(val applicationInfo: ApplicationInfo) : State()
        data class ErrorAcquire(val failure: Failure) : State()
        data class ErrorAccount(val accessToken: String, val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadAppInfo(val applicationInfo: ApplicationInfo) : Action()
        data class LoadAcquire(val processType: ProcessType, val processId: String) : Action()
        data class LoadAccount(val processType: ProcessType, val accessToken: String, val result: BindSocialAccountResult?) : Action()
        data class AcquireFailure(val failure: Failure) : Action()
        data class AccountSuccess(val accessToken: String, val account: UserAccount, val result: BindSocialAccountResult?) : Action()
        data class AccountFailure(val accessToken: String, val failure: Failure) : Action()
    }

    sealed class Effect {
        /** The sign-in is done: the host hands on the account and its access token. */
        data class Finish(val accessToken: String, val account: UserAccount, val result: BindSocialAccountResult?) : Effect()
    }
}
