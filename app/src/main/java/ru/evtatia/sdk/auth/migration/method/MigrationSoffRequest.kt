/*
 * Migration request that is always of type SOFT and also sends its origin under "origin".
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal data class MigrationSoffRequest(
    @SerializedName("origin")
    val origin: Origin
) : MigrationRequest(MigrationRequest.Type.SOFT)
