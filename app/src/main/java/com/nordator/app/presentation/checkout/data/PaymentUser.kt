/*
 * Holds a payment user's id, names, email and phone as a Parcelable, so the whole record can be
 * written to and rebuilt from an Android Parcel.
 */
package com.nordator.app.presentation.checkout.data

import android.os.Parcel
import android.os.Parcelable

data class PaymentUser(val id: Int?,
                       val firstName: String?,
                       val lastName: String?,
                       val email: String?,
                       val phoneNumber: String?): Parcelable {

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // A presence flag precedes the id so that null can be restored
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(firstName)
        writeString(lastName)
        writeString(email)
        writeString(phoneNumber)
    }

    companion object CREATOR: Parcelable.Creator<PaymentUser> {
        /**
         * Reads must follow the order of writeToParcel: the flag int first, then the id only when
         * the flag is nonzero, then the four strings.
         */
        override fun createFromParcel(parcel: Parcel) =
            PaymentUser(if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<PaymentUser>(size)

    }
}
