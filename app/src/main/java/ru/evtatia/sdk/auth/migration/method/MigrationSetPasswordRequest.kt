/*
 * Plain password payload; unlike the other requests here, it has no type tag.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationSetPasswordRequest(@SerializedName("value") val value: String)
