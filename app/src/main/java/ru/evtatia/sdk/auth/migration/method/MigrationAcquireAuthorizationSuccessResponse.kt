/*
 * Success variant of the acquire-authorization result, holding the MigrationProcess read from
 * "process"; internal, so code outside this module cannot name it.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationAcquireAuthorizationSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationAcquireAuthorizationResponse()
