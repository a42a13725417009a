/*
 * Performs the soft migration request for one command by building a request from the origin and
 * passing it to the repository. If the result is a success holding a MigrationSuccessResponse with
 * a non-null TMX session id, that id is profiled and then stored in the shared result data.
 * Whatever the outcome, the raw result is handed to the command's transform, which maps it to the
 * action that is returned.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

class SoftMigrationCommandExecutor<ACTION : Any>(
    private val origin: Origin,
    private val migrationRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, SoftMigrationCommand<ACTION>> {

    override suspend fun execute(command: SoftMigrationCommand<ACTION>): ACTION {
        val request = MigrationSoffRequest(origin)
        val result = migrationRepository.migration(request)
        if (result is Result.Success && result.value is MigrationSuccessResponse) {
            val tmxSessionId = result.value.tmxSessionId
            if (tmxSessionId != null) {
                tmxProfiler.profile(tmxSessionId)
                resultData.setTmxSessionId(tmxSessionId)
            }
        }
        return command.transform(result)
    }
}
