package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The account's avatar picture; null when the user has none.
 */
@Parcelize
data class AvatarInfo(
    @SerializedName("url") val url: String?
) : Parcelable
