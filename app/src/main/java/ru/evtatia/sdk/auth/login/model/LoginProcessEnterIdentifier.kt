package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class LoginProcessEnterIdentifier(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : LoginProcess()
