/*
 * This ChangeEmailProcess step adds a ProcessError, read from the "error" JSON key, to the shared
 * id, expiry time and back stack flag.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

data class ChangeEmailFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("error") val error: ProcessError
) : ChangeEmailProcess()
