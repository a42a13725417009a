/*
 * Holds only a flag saying whether the password may be modified, parcelable for Android.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordInfo(
    @SerializedName("modifiable") val modifiable: Boolean
) : Parcelable
