/*
 * Failure for rejected request parameters that keeps the raw error body text, which may be null.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class RequestParametersFailure(val rawErrorBody: String? = null) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This string is the whole parcel layout, and createFromParcel reads it back with
        // readString; any added field must be written and read in the same order.
        out.writeString(rawErrorBody)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestParametersFailure> =
            object : Parcelable.Creator<RequestParametersFailure> {
                override fun createFromParcel(parcel: Parcel) = 
                    RequestParametersFailure(parcel.readString())
                override fun newArray(size: Int): Array<RequestParametersFailure?> = arrayOfNulls(size)
            }
    }
}
