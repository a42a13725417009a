/*
 * Describes a network connection failure as a Failure subtype that can be passed as a Parcelable,
 * carrying only an optional text description.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class NetworkConnectionFailure(val description: String? = null) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null, so a missing description is written as null and
        // createFromParcel reads it back as null.
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkConnectionFailure> =
            object : Parcelable.Creator<NetworkConnectionFailure> {
                override fun createFromParcel(parcel: Parcel) = 
                    NetworkConnectionFailure(parcel.readString())
                override fun newArray(size: Int): Array<NetworkConnectionFailure?> = arrayOfNulls(size)
            }
    }
}
