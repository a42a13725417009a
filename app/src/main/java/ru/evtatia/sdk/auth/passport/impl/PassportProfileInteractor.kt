package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.Result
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
}

/** The account of [accessToken] and its e-mail and phone changes at the sign-in service. */
class PassportProfileInteractorImpl(
    private val accountRepository: AccountRepository,
    private val emailChangeRepository: EmailChangeRepository,
    private val phoneChangeRepository: PhoneChangeRepository,
    private val accessToken: String,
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
}
