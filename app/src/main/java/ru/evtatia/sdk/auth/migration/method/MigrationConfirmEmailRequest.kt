/*
 * Request body for email confirmation; Gson writes the given string under the "value" key.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

internal data class MigrationConfirmEmailRequest(
    @SerializedName("value")
    val value: String
)
