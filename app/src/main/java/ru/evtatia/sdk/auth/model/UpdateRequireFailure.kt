/*
 * Singleton failure with no fields, so parcelling only writes one placeholder int.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

internal object UpdateRequireFailure : Failure() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<UpdateRequireFailure> = object : Parcelable.Creator<UpdateRequireFailure> {
        override fun createFromParcel(parcel: Parcel) = 
            parcel.let {parcel.readInt()}.run { UpdateRequireFailure }
        override fun newArray(size: Int): Array<UpdateRequireFailure?> {
            return arrayOfNulls(size)
        }
    }
}
