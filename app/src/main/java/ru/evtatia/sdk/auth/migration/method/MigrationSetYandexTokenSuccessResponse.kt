/*
 * Successful Yandex token result that carries the migration process from the "process" field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSetYandexTokenSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationSetYandexTokenResponse()
