package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.api.signIn.SignInRepository
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo.Action

/** The QR info screen's requests, each answered as its next action. */
interface QrAuthInfoInteractor {

    suspend fun loadInfo(processId: String): Action

    suspend fun accept(processId: String): Action
}

/** The QR sign-in process at the sign-in service: its request as one line, its acceptance. */
internal class QrAuthInfoInteractorImpl(private val signInRepository: SignInRepository) : QrAuthInfoInteractor {

    override suspend fun loadInfo(processId: String): Action = when (val info = signInRepository.check(processId)) {
        is Result.Success -> Action.InfoLoaded(listOfNotNull(info.value.application, info.value.geolocation, info.value.ipAddress).joinToString(", "))
        is Result.Fail -> Action.InfoFailed(info.value)
    }

    override suspend fun accept(processId: String): Action = when (val accepted = signInRepository.accept(processId)) {
        is Result.Success -> Action.Accepted
        is Result.Fail -> Action.AcceptFailed(accepted.value)
    }
}
