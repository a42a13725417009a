/*
 * Failure variant of the acquire-authorization result, carrying the ProcessError that Gson reads
 * from the "error" field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationAcquireAuthorizationResponse()
