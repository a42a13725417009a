/*
 * Successful phone-setting result that carries the migration process read from the "process"
 * field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSetPhoneSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationSetPhoneResponse()
