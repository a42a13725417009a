/*
 * Holds an optional language value and a flag saying whether it may be modified, parcelable for
 * Android.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageInfo(
    @SerializedName("value") val value: Language?,
    @SerializedName("modifiable") val modifiable: Boolean
) : Parcelable
