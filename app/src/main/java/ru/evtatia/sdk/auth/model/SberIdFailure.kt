/*
 * Singleton failure with no fields, parcelled like the other object failures.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal object SberIdFailure : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SberIdFailure> = object : Parcelable.Creator<SberIdFailure> {
        override fun createFromParcel(parcel: Parcel) = 
            parcel.let {parcel.readInt()}.run { SberIdFailure }
        override fun newArray(size: Int): Array<SberIdFailure?> {
            return arrayOfNulls(size)
        }
    }
}
