/*
 * Module-internal failure result of setting the phone, holding the ProcessError from the error
 * field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetPhoneErrorResponse(@SerializedName("error") val error: ProcessError) : MigrationSetPhoneResponse()
