package ru.evtatia.sdk.auth.migration

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.net.executeWithResult

/**
 * Migration requests to the sign-in service, each answered as a [Result].
 */
class MigrationRepository internal constructor(private val api: MigrationApi) {

    suspend fun migration(request: MigrationRequest): Result<MigrationResponse> =
        executeWithResult { api.migration(request) }
}
