package ru.evtatia.sdk.auth.passport.impl

import android.net.Uri
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountSuccessResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeSuccessResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeEsiaRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeVkIdRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.TechnicalFailure
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.passport.PassportProfile.Action

/** The profile's requests, each answered as its next action. */
interface PassportProfileInteractor {
    suspend fun account(action: Action): Action
    suspend fun handleEmailChange(action: Action.AccountSuccess): Action
    suspend fun changeEmail(): Action
    suspend fun changePhone(): Action
    suspend fun checkPhone(phone: String?): Action
    suspend fun accountSuccess(action: Action.HandleAccountSuccess): Action
    suspend fun changePassword(): Action
    suspend fun startBindingSocialAccount(serviceProvider: OauthServiceProvider): Action
    suspend fun unbindSocialAccount(serviceProvider: OauthServiceProvider): Action
    suspend fun enterOauthCodeSberId(uri: Uri, processId: String, returnUrl: String?): Action
    suspend fun enterOauthCodeEsia(uri: Uri, processId: String): Action
    suspend fun enterOauthCodeVkId(processId: String, token: String?, state: String, redirectUrl: String, uuid: String?): Action
}

/**
 * The account of [accessToken] and its e-mail, phone and password changes at the sign-in service;
 * its social accounts bound (as the app [applicationId] of the service's client [clientId]) and unbound.
 */
class PassportProfileInteractorImpl(
    private val accountRepository: AccountRepository,
    private val emailChangeRepository: EmailChangeRepository,
    private val phoneChangeRepository: PhoneChangeRepository,
    private val accessToken: String,
    private val passwordChangeRepository: PasswordChangeRepository,
    private val socialAccountRepository: SocialAccountRepository,
    private val applicationId: String,
    private val clientId: String,
) : PassportProfileInteractor {

    override suspend fun account(action: Action): Action = accountRepository.account(accessToken).fold(
        { Action.AccountSuccess(it) }, { Action.AccountFailed(it as Failure) }
    )

    override suspend fun handleEmailChange(action: Action.AccountSuccess): Action = changeEmail()

    override suspend fun changeEmail(): Action = when (val started = emailChangeRepository.start()) {
        is Result.Success -> Action.StartChangeSuccess(started.value.process)
        is Result.Fail -> Action.StartChangeFailed(started.value)
    }

    override suspend fun changePhone(): Action = when (val started = phoneChangeRepository.start()) {
        is Result.Success -> Action.StartChangeSuccess(started.value.process)
        is Result.Fail -> Action.StartChangeFailed(started.value)
    }

    /** The account again: a phone other than the one shown before is the change's success. */
    override suspend fun checkPhone(phone: String?): Action = accountRepository.account(accessToken).fold(
        { if (it.phone.title != phone && it.phone.title != null) Action.ChangePhoneSuccess(it.phone.title, it) else Action.AccountSuccess(it) },
        { Action.AccountFailed(it as Failure) }
    )

    override suspend fun accountSuccess(action: Action.HandleAccountSuccess): Action = accountRepository.account(accessToken).fold(
        { Action.AccountWithMessage(it, action.successMessage) }, { Action.AccountFailed(it as Failure) }
    )

    override suspend fun changePassword(): Action = when (val started = passwordChangeRepository.start()) {
        is Result.Success -> Action.StartChangeSuccess(started.value.process)
        is Result.Fail -> Action.StartChangeFailed(started.value)
    }

    /** The tree's binding requests are Sber ID's and Apple's; another service has none to send. */
    override suspend fun startBindingSocialAccount(serviceProvider: OauthServiceProvider): Action {
        val request = when (serviceProvider) {
            OauthServiceProvider.SBER -> SocialAccountSberRequest(applicationId, clientId)
            OauthServiceProvider.APPLE -> SocialAccountAppleRequest(applicationId, clientId)
            else -> return Action.BindingSocialAccountFailed(TechnicalFailure())
        }
        return when (val answer = socialAccountRepository.socialAccount(request)) {
            is Result.Success -> when (val response = answer.value) {
                is ConnectSocialAccountSuccessResponse -> Action.BindingStarted(serviceProvider, response.process)
                is ConnectSocialAccountErrorResponse -> Action.BindSocialAccountError(FeatureFailure(response.error))
            }
            is Result.Fail -> Action.BindingSocialAccountFailed(answer.value)
        }
    }

    /** Sber ID's redirect (its code and the process's state) goes to the binding, whose next process comes back. */
    override suspend fun enterOauthCodeSberId(uri: Uri, processId: String, returnUrl: String?): Action = enterOauthCode(
        OauthServiceProvider.SBER, processId,
        SocialAccountEnterOauthCodeSberRequest(uri.getQueryParameter("code").orEmpty(), uri.getQueryParameter("state").orEmpty(), returnUrl.orEmpty())
    )

    /** ESIA's redirect (its code and the process's state) goes to the binding. */
    override suspend fun enterOauthCodeEsia(uri: Uri, processId: String): Action = enterOauthCode(
        OauthServiceProvider.ESIA, processId,
        SocialAccountEnterOauthCodeEsiaRequest(uri.getQueryParameter("code").orEmpty(), uri.getQueryParameter("state").orEmpty())
    )

    /** VK ID's silent token goes to the binding with the binding's state. */
    override suspend fun enterOauthCodeVkId(processId: String, token: String?, state: String, redirectUrl: String, uuid: String?): Action =
        enterOauthCode(OauthServiceProvider.VK, processId, SocialAccountEnterOauthCodeVkIdRequest(token.orEmpty(), state, redirectUrl, uuid))

    private suspend fun enterOauthCode(service: OauthServiceProvider, processId: String, request: SocialAccountEnterOauthCodeRequest): Action {
        return when (val answer = socialAccountRepository.enterOauthCode(processId, request)) {
            is Result.Success -> when (val response = answer.value) {
                is EnterOauthCodeSuccessResponse -> Action.BindingStarted(service, response.process)
                is EnterOauthCodeErrorResponse -> Action.BindSocialAccountError(FeatureFailure(response.error))
            }
            is Result.Fail -> Action.BindingSocialAccountFailed(answer.value)
        }
    }

    override suspend fun unbindSocialAccount(serviceProvider: OauthServiceProvider): Action =
        when (val answer = socialAccountRepository.deleteSocialAccount(serviceProvider)) {
            is Result.Success -> Action.AccountSuccess(answer.value)
            is Result.Fail -> Action.UnbindSocialAccountFailed(answer.value)
        }
}
