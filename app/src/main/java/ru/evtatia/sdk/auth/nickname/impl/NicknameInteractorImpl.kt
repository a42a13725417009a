/*
 * Converts the account repository's result for setting a display name into a nickname action: a
 * success action carrying the returned value, or a failure action carrying the error as a Failure.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.nickname.Nickname

class NicknameInteractorImpl(private val accountRepository: AccountRepository) : NicknameInteractor {

    override suspend fun displayName(accessToken: String, nickname: String): Nickname.Action {
        // The repository's result is folded, so both outcomes come back to the caller as an
        // action.
        return accountRepository.displayName(
            accessToken,
            nickname
        )
            .fold(
                onSuccess = { Nickname.Action.SetNicknameSuccess(it) },
                onFailure = { Nickname.Action.SetNicknameFail(it as Failure) }
            )
    }
}
