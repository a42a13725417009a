/*
 * Singleton ProcessError that marks that no migration is needed; it holds no data, so parcelling
 * writes one placeholder int and unparcelling returns the same object.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object NotNeedMigration : ProcessError() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NotNeedMigration> = object : Parcelable.Creator<NotNeedMigration> {
        override fun createFromParcel(parcel: Parcel) = 
            parcel.let {parcel.readInt()}.run { NotNeedMigration }
        override fun newArray(size: Int): Array<NotNeedMigration?> {
            return arrayOfNulls(size)
        }
    }
}
