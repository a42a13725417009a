package ru.evtatia.sdk.auth.nickname

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.Failure

/** The screen that sets the signed-in account's display name (its nickname). */
object Nickname {

    sealed class State {
        abstract val newNickname: String

        data class Content(override val newNickname: String = "") : State()
        data class Progress(override val newNickname: String) : State()
    }

    sealed class Action {
        data class NicknameChanged(val nickname: String) : Action()
        /** [accessToken]: the signed-in account's, which the request carries. */
        data class Submit(val accessToken: String) : Action()
        data class SetNicknameSuccess(val account: UserAccount) : Action()
        data class SetNicknameFail(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowError(val failure: Failure) : Effect()
        /** The account now carries the new name; the host goes on with it. */
        data class NicknameSet(val account: UserAccount) : Effect()
    }
}
