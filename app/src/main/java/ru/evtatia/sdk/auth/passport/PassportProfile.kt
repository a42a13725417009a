package ru.evtatia.sdk.auth.passport

import android.net.Uri
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.Failure

/**
 * The signed-in account's profile: it loads by the access token and shows the account; its name,
 * e-mail and phone are changed from here (a change is a process of the sign-in service, whose steps
 * the host opens), and the host hands back a finished change. Social accounts are bound (the
 * service's process; one that asks for the other service's code is [State.BindingProcess] while the
 * other service's screen is open) and unbound from here.
 */
object PassportProfile {

    sealed class State {
        abstract val accessToken: String

        data class Init(override val accessToken: String) : State()
        /** [account] is the one shown before, [emailProcess] a profile opened to change the e-mail at once. */
        data class Loading(override val accessToken: String, val account: UserAccount? = null, val emailProcess: Boolean = false) : State()
        data class Content(override val accessToken: String, val account: UserAccount) : State()
        data class Error(override val accessToken: String, val failure: Failure) : State()
        data class BindingProcess(override val accessToken: String, val account: UserAccount, val process: ConnectSocialAccountEnterOAuthCode) : State()
    }

    sealed class Action {
        data class Init(val accessToken: String) : Action()
        /** The profile opens to change the e-mail at once. */
        data class InitEmailProcess(val accessToken: String) : Action()
        data class AccountSuccess(val account: UserAccount) : Action()
        data class AccountFailed(val failure: Failure) : Action()
        data object Retry : Action()
        data object Close : Action()
        data object Done : Action()
        data object ChangeName : Action()
        data object ChangeEmail : Action()
        data object ChangePhone : Action()
        data object ConfirmChangePhone : Action()
        data class StartChangeSuccess(val process: Process) : Action()
        data class StartChangeFailed(val failure: Failure) : Action()
        /** The host hands back a finished change with the message to show. */
        data class HandleAccountSuccess(val successMessage: String) : Action()
        data class AccountWithMessage(val account: UserAccount, val successMessage: String) : Action()
        /** The host's phone change finished: the account loads again to show the new phone. */
        data object PhoneChanged : Action()
        data class ChangePhoneSuccess(val phone: String, val account: UserAccount) : Action()
        data object ChangePassword : Action()
        data object ConfirmChangeEmail : Action()
        data object ConfirmChangePassword : Action()
        data class OpenSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Action()
        data class StartBindingSocialAccount(val serviceProvider: OauthServiceProvider) : Action()
        data class BindingStarted(val serviceProvider: OauthServiceProvider, val process: ConnectSocialAccountProcess) : Action()
        data class BindingSocialAccountFailed(val failure: Failure) : Action()
        data class BindSocialAccountError(val failure: Failure) : Action()
        data class HandleBindSberIdResponse(val uri: Uri, val returnUrl: String?) : Action()
        data class HandleBindVkIdResponse(val token: String?, val uuid: String?, val redirectUrl: String) : Action()
        data class HandleBindEsiaResponse(val uri: Uri) : Action()
        data object CancelBinding : Action()
        data class StartUnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action()
        data class UnbindSocialAccount(val serviceProvider: OauthServiceProvider) : Action()
        data class UnbindSocialAccountFailed(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class FinishWithCancel(val failure: Failure? = null) : Effect()
        data object Finish : Effect()
        data class ShowNextStep(val process: Process) : Effect()
        data class ShowSuccessMessage(val message: String) : Effect()
        data class ChangeName(val name: String?) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowChangePasswordConfirmDialog : Effect()
        data object ShowChangePhoneConfirmDialog : Effect()
        data class ShowChangePhoneSuccessDialog(val phone: String) : Effect()
        data object ShowChangeEmailConfirmDialog : Effect()
        data class ShowChangeEmailSuccessDialog(val email: String?, val userHadEmail: Boolean, val marketingAccepted: Boolean) : Effect()
        data class ShowSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect()
        data class ShowUnbindSocialAccountDialog(val serviceProvider: OauthServiceProvider) : Effect()
        data class OpenSocialAccountService(val process: ConnectSocialAccountEnterOAuthCode) : Effect()
        data class ShowBindSuccessDialog(val provider: OauthServiceProvider) : Effect()
        data class ShowBindErrorDialog(val failure: Failure) : Effect()
    }
}
