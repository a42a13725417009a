/*
 * Failure for a request that is still being processed, carrying a non-null retryAfter value stored
 * as a single long.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal data class ProcessingRequestFailure(val retryAfter: Long) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(retryAfter)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingRequestFailure> =
            object : Parcelable.Creator<ProcessingRequestFailure> {
                override fun createFromParcel(parcel: Parcel) = 
                    ProcessingRequestFailure(parcel.readLong())
                override fun newArray(size: Int): Array<ProcessingRequestFailure?> = arrayOfNulls(size)
            }
    }
}
