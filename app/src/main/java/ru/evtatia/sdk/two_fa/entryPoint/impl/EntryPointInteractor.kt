package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.two_fa.api.TwoFaRepository
import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.toSessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint.Action
import ru.evtatia.sdk.two_fa.exception.Failure

/** The second factor's entry: the process's context, answered as the next action. */
interface EntryPointInteractor {
    suspend fun loadContext(processId: String): Action
}

class EntryPointInteractorImpl(private val repository: TwoFaRepository) : EntryPointInteractor {
    override suspend fun loadContext(processId: String): Action = when (val context = repository.context(processId)) {
        is Result.Success -> Action.LoadingContextSuccess(AuthContext(context.value.processId, context.value.sessions.map { it.toSessionType() }))
        is Result.Fail -> Action.LoadingContextFailed(Failure.Service(context.value))
    }
}
