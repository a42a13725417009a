/*
 * Success variant of the email-confirmation resend result, holding the MigrationProcess from
 * "process"; internal, so only this module can reference it.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmEmailResendResponse()
