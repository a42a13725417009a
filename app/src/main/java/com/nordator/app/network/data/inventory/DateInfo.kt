/*
 * Holds an optional year, month and day and makes them Parcelable so they can pass between Android
 * components. Each field is written as a presence flag, followed by its value only when it is
 * present. CREATOR rebuilds the object by reading the same sequence, so both methods must keep the
 * year, month, day order.
 */
package com.nordator.app.network.data.inventory

import android.os.Parcel
import android.os.Parcelable
import dates.DateParts

data class DateInfo(
    override val year: Int?,
    override val month: Int?,
    override val day: Int?
) : Parcelable, DateParts {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateInfo> = object : Parcelable.Creator<DateInfo> {
            // Reads one flag per field: a 0 gives null and consumes nothing more, while any other
            // flag reads the next int. For example, the ints 1, 7 give a month of 7.
            override fun createFromParcel(parcel: Parcel): DateInfo = DateInfo(
                (parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() }),
                (parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() }),
                (parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() })
            )

            override fun newArray(size: Int): Array<DateInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        when (year) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(year)
            }
        }

        when (month) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(month)
            }
        }

        when (day) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(day)
            }
        }
    }
}
