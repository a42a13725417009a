/*
 * Failure result of setting the password, holding the ProcessError from the error field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationSetPasswordErrorResponse(@SerializedName("error") val error: ProcessError) : MigrationSetPasswordResponse()
