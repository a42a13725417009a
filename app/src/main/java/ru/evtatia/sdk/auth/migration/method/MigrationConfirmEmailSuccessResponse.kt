/*
 * Success variant of the confirm-email result, holding the MigrationProcess from "process";
 * internal, unlike the public error variant.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmEmailResponse()
