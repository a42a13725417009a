/*
 * JSON body whose single "value" field carries the token string.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

internal data class MigrationSetYandexTokenRequest(
    @SerializedName("value")
    val value: String
)
