/*
 * The step carries only the id, expiry time and back stack flag that each ChangeEmailProcess
 * exposes, with matching JSON key names.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailEnterPassword(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : ChangeEmailProcess()
