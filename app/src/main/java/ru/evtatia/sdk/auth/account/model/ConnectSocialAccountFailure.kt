/*
 * Models the failed outcome of connecting a social account, holding the shared process fields and
 * the error that explains the failure.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Each SerializedName gives the JSON key for that field.
 */
data class ConnectSocialAccountFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("error") val error: ProcessError
) : ConnectSocialAccountProcess()
