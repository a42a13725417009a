/*
 * This ChangeEmailProcess step returns the resulting UserAccount, under the "account" key,
 * alongside the shared id, expiry time and back stack flag.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailSuccess(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("account") val account: UserAccount
) : ChangeEmailProcess()
