/*
 * Successful migration result with process state; tmxSessionId is nullable and stays null when the
 * JSON leaves it out.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : MigrationResponse()
