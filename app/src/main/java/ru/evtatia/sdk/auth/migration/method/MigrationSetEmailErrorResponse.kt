/*
 * Failure result of setting the email, holding the ProcessError read from the error field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationSetEmailErrorResponse(@SerializedName("error") var error: ProcessError) : MigrationSetEmailResponse()
