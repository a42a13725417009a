/*
 * Carries a login process id and uid as a request whose type is always LOGIN.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

data class MigrationLoginRequest(
        @SerializedName("loginProcessId") val loginProcessId: String,
        @SerializedName("uid") val uid: String
) : MigrationRequest(Type.LOGIN)
