/*
 * Executes a MigrationLoginCommand by sending a MigrationLoginRequest built from its process id
 * and uid to the repository. When the result is a success holding a MigrationSuccessResponse with
 * a TMX session id, that id is profiled and stored in the shared ResultData. The command's
 * transform then receives the result.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class MigrationLoginCommandExecutor<ACTION : Any>(
    private val migrationApiRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, MigrationLoginCommand<ACTION>> {
    override suspend fun execute(command: MigrationLoginCommand<ACTION>): ACTION {

        val migrationRequest = MigrationLoginRequest(
            loginProcessId = command.processId,
            uid = command.uid
        )
        val migrationResponse = migrationApiRepository.migration(request = migrationRequest)

        if (migrationResponse is Result.Success) {
            val response = migrationResponse.value
            if (response is MigrationSuccessResponse) {
                val tmxSessionId = response.tmxSessionId
                // A null session id skips both profiling and storing, so any id already in
                // ResultData stays as it was.
                if (tmxSessionId != null) {
                    tmxProfiler.profile(tmxSessionId)
                    resultData.tmxSessionId = tmxSessionId
                }
            }
        }

        // Failed results also reach the transform, so the caller gets an action in either case.
        return command.transform(migrationResponse)
    }
}
