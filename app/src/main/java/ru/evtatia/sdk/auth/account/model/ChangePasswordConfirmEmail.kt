/*
 * This step belongs to ChangePasswordProcess, not ChangeEmailProcess. Beside the shared fields it
 * holds an email, two further timestamps, a secret length and an attempts count.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangePasswordConfirmEmail(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("validUntil") val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("attemptsLeft") val attemptsLeft: Int,
    @SerializedName("email") val email: String
) : ChangePasswordProcess()
