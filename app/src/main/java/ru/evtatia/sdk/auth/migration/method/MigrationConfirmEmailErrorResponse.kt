/*
 * Failure variant of the confirm-email result, wrapping the ProcessError parsed from "error";
 * unlike the other error responses, this field is reassignable.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationConfirmEmailErrorResponse(
    @SerializedName("error")
    var error: ProcessError,
) : MigrationConfirmEmailResponse()
