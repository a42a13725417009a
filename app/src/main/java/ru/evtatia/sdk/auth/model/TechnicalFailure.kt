/*
 * Parcelable technical failure with an optional retryAfter, written as an int flag followed by a
 * long only when a value is present.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Failure type that represents technical problems
 */
internal data class TechnicalFailure(val retryAfter: Long? = null) : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no nullable long, so a flag marks presence: a null retryAfter writes only 0,
        // while a retryAfter of 30 writes 1 and then 30.
        if (retryAfter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(retryAfter)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechnicalFailure> = object : Parcelable.Creator<TechnicalFailure> {
            override fun createFromParcel(parcel: Parcel) = 
                TechnicalFailure(if (parcel.readInt() == 0) null else parcel.readLong())
                
            override fun newArray(size: Int): Array<TechnicalFailure?> {
                return arrayOfNulls(size)
            }
        }
    }
}
