package ru.evtatia.sdk.auth.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.auth.account.model.Service

/**
 * An account that a process found for the user: shown by its e-mail or phone ([title]) and avatar
 * ([logoUrl]), with the services it is used in. One that must move over from the older sign-in
 * first ([migrationRequired]) is not offered.
 */
@Parcelize
data class Account(
    @SerializedName("uid") val uid: String,
    @SerializedName("email") val email: String,
    @SerializedName("avatarUri") val avatarUri: String?,
    @SerializedName("tmxSessionId") val tmxSessionId: String?,
    @SerializedName("services") val services: List<Service>,
    @SerializedName("migrationRequired") val migrationRequired: Boolean? = null,
) : Parcelable {

    val title: String get() = email

    val logoUrl: String? get() = avatarUri
}
