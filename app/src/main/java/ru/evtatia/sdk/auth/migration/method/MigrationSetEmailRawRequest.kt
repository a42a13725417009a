/*
 * Email request carrying a typed value, tagged with InputType.RAW through the parent constructor.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType

data class MigrationSetEmailRawRequest(@SerializedName("value") val value: String) : MigrationSetEmailRequest(InputType.RAW)
