/*
 * Like ChangeEmailEnterPassword, this ChangeEmailProcess step holds only the shared id, expiry
 * time and back stack flag.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailSetEmail(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : ChangeEmailProcess()
