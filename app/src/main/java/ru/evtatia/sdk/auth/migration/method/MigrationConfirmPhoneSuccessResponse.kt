/*
 * Success variant of the confirm-phone result, holding the MigrationProcess from "process";
 * internal, unlike the public error variant.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmPhoneResponse()
