package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname

/** Sends the nickname, answered as the screen's next action. */
interface NicknameInteractor {
    suspend fun displayName(accessToken: String, nickname: String): Nickname.Action
}

/** Sees each state and action of the nickname screen, for the host's analytics. */
fun interface NicknameAnalyticsLogger {
    operator fun invoke(state: Nickname.State, action: Nickname.Action)
}
