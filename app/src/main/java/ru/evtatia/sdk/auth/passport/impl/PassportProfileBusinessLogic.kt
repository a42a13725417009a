package ru.evtatia.sdk.auth.passport.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.passport.PassportProfile.Action
import ru.evtatia.sdk.auth.passport.PassportProfile.Effect
import ru.evtatia.sdk.auth.passport.PassportProfile.State
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.input
import ru.evtatia.sdk.march.output
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountFailure
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountSuccess
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.FeatureFailure

/**
 * The profile's logic: the account loads and shows (or its error, with a retry); a change of the
 * e-mail or, once confirmed, the phone starts its process, whose first step goes to the host; a
 * finished change loads the account again and shows its message or the new phone.
 */
internal class PassportProfileBusinessLogic(
    val showState: suspend (State) -> Action,
    val showEffect: suspend (Effect) -> Unit,
    val source: suspend () -> Action,
    val interactor: PassportProfileInteractor,
) : (State, Action) -> Out<State, Action> {

    private val logic = this

    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Init -> Out<State.Loading, Action>(State.Loading(action.accessToken)) {
            input(ShowLoadingState(logic, this)::invoke)
            input(AccountActionRequest(logic, action)::invoke)
        }
        is Action.InitEmailProcess -> Out<State.Loading, Action>(State.Loading(action.accessToken, emailProcess = true)) {
            input { showLoadingState2(this) }
            input(AccountActionDispatch(logic, action)::invoke)
        }
        is Action.AccountSuccess -> if ((state as? State.Loading)?.emailProcess == true) {
            Out<State.Loading, Action>(State.Loading(state.accessToken, action.account)) {
                input { showLoadingStateAction(this) }
                input(HandleEmailChangeAction(logic, action)::invoke)
            }
        } else content(state, action.account)
        is Action.AccountFailed -> Out<State.Error, Action>(State.Error(state.accessToken, action.failure)) {
            input { showErrorState(this) }
        }
        Action.Retry -> Out<State.Init, Action>(State.Init(state.accessToken)) {
            input(ShowInitState(logic, this)::invoke)
            input { Action.Init(state.accessToken) }
        }
        Action.Close -> Out(state) {
            input { source() }
            if (state is State.Error) output(FinishWithCancelEffect(logic, state)::invoke) else output { emitCancel() }
        }
        Action.Done -> Out(state) {
            input { source() }
            output { emitFinish() }
        }
        Action.ChangeName -> Out<State.Content, Action>(state as State.Content) {
            input { showContentStateEffect(this) }
            output { changeNameEffect(state) }
        }
        Action.ChangeEmail -> loading(state, ChangeEmailAction(logic)::invoke)
        Action.ChangePhone -> Out<State.Content, Action>(state as State.Content) {
            input { showContentState(this) }
            output(ShowChangePhoneConfirmEffect(logic)::invoke)
        }
        Action.ConfirmChangePhone -> loading(state, ChangePhoneAction(logic)::invoke)
        is Action.StartChangeSuccess -> content(state, (state as State.Loading).account!!) { emitNextStep(action) }
        is Action.StartChangeFailed -> content(state, (state as State.Loading).account!!) { showEffect(Effect.ShowFailure(action.failure)) }
        is Action.HandleAccountSuccess -> loading(state) { handleAccountSuccess(action) }
        is Action.AccountWithMessage -> Out<State.Content, Action>(State.Content(state.accessToken, action.account)) {
            input { showContentStateUpdate(this) }
            output { emitSuccessMessage(action) }
        }
        Action.PhoneChanged -> loading(state, CheckPhoneAction(logic, state as State.Content)::invoke)
        is Action.ChangePhoneSuccess -> content(state, action.account) { showChangePhoneSuccessDialogEffect(action) }
        Action.ChangePassword -> Out<State.Content, Action>(state as State.Content) {
            input { showContentState(this) }
            output(ShowChangePasswordConfirmEffect(logic)::invoke)
        }
        Action.ConfirmChangeEmail -> loading(state, ChangeEmailAction(logic)::invoke)
        Action.ConfirmChangePassword -> loading(state) { changePasswordAction() }
        is Action.OpenSocialAccountDialog -> content(state, shownAccount(state)) { showEffect(Effect.ShowSocialAccountDialog(action.serviceProvider)) }
        is Action.StartUnbindSocialAccount -> content(state, shownAccount(state)) { showEffect(Effect.ShowUnbindSocialAccountDialog(action.serviceProvider)) }
        is Action.StartBindingSocialAccount -> loading(state) { startSocialAccountBindingAction(action) }
        is Action.BindingStarted -> when (val process = action.process) {
            is ConnectSocialAccountSuccess -> Out<State.Content, Action>(State.Content(state.accessToken, process.account)) {
                val builder = this
                input { if (action.serviceProvider == OauthServiceProvider.VK) ShowStateAfterVkIdBind(logic, builder)() else ShowStateAfterSberIdBind(logic, builder)() }
                output { showEffect(Effect.ShowBindSuccessDialog(action.serviceProvider)) }
            }
            is ConnectSocialAccountFailure -> bindFailure(state) { showBindErrorDialogEffect(Action.BindSocialAccountError(FeatureFailure(process.error))) }
            // The other service's screen gives the code; the binding waits for it.
            is ConnectSocialAccountEnterOAuthCode -> Out<State.BindingProcess, Action>(State.BindingProcess(state.accessToken, shownAccount(state), process)) {
                input { showState(this.state) }
                output { showEffect(Effect.OpenSocialAccountService(process)) }
            }
        }
        is Action.BindSocialAccountError -> bindFailure(state, ShowBindErrorEffect(logic, action)::invoke)
        is Action.BindingSocialAccountFailed -> bindFailure(state, ShowBindFailureEffect(logic, action)::invoke)
        // Sber ID's, ESIA's or VK ID's code goes to the binding process that asked for it.
        is Action.HandleBindSberIdResponse -> if (state is State.BindingProcess) {
            loading(state, EnterSberIdOauthCode(logic, action, state)::invoke)
        } else content(state, shownAccount(state))
        is Action.HandleBindEsiaResponse -> if (state is State.BindingProcess) {
            loading(state, EnterEsiaOauthCode(logic, action, state)::invoke)
        } else content(state, shownAccount(state))
        is Action.HandleBindVkIdResponse -> if (state is State.BindingProcess) {
            loading(state, EnterVkIdOauthCode(logic, state, action)::invoke)
        } else content(state, shownAccount(state))
        Action.CancelBinding -> content(state, shownAccount(state))
        is Action.UnbindSocialAccount -> loading(state) { interactor.unbindSocialAccount(action.serviceProvider) }
        is Action.UnbindSocialAccountFailed -> Out<State.Content, Action>(State.Content(state.accessToken, shownAccount(state))) {
            input(ShowStateAfterUnbindFailure(logic, this)::invoke)
            output(ShowUnbindFailureEffect(logic, action)::invoke)
        }
    }

    /** The account the profile shows (or showed before its request). */
    private fun shownAccount(state: State) = when (state) {
        is State.Content -> state.account
        is State.BindingProcess -> state.account
        else -> (state as State.Loading).account!!
    }

    /** A binding that failed: the account again, and the failure. */
    private fun bindFailure(state: State, effect: suspend () -> Unit) =
        Out<State.Content, Action>(State.Content(state.accessToken, shownAccount(state))) {
            input(ShowStateAfterBindFailure(logic, this)::invoke)
            output(effect)
        }

    /** The account shown, and an effect with it. */
    private fun content(state: State, account: ru.evtatia.sdk.auth.account.model.UserAccount, effect: suspend () -> Unit = {}) =
        Out<State.Content, Action>(State.Content(state.accessToken, account)) {
            input { showContentState(this) }
            output(effect)
        }

    /** A request of the shown profile, with the loading state over it. */
    private fun loading(state: State, request: suspend () -> Action) =
        Out<State.Loading, Action>(State.Loading(state.accessToken, (state as? State.Content)?.account ?: (state as? State.Loading)?.account ?: (state as? State.BindingProcess)?.account)) {
            input { showLoadingStateEffect(this) }
            input(request)
        }
}

/** The profile's runtime view model for the account of [accessToken]; [emailProcess] opens it to change the e-mail at once. */
class PassportProfileViewModelFactory(
    private val accessToken: String,
    private val emailProcess: Boolean,
    private val interactor: PassportProfileInteractor,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RuntimeViewModel<State, Action, Effect>(
        "PassportProfile",
        { Out(State.Init(accessToken)) { input { if (emailProcess) Action.InitEmailProcess(accessToken) else Action.Init(accessToken) } } },
        { PassportProfileBusinessLogic(showState, showEffect, source, interactor) },
    ) as T
}
