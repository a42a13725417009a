/*
 * Holds an optional display name and a flag saying whether it may be modified, parcelable for
 * Android.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayNameInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("modifiable") val modifiable: Boolean
) : Parcelable
