/*
 * Describes a service by its type, display title and logo URL, all declared non-null, and is
 * parcelable for Android.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Service(
    @SerializedName("type") val type: ServiceType,
    @SerializedName("title") val title: String,
    @SerializedName("logoUrl") val logoUrl: String
) : Parcelable
