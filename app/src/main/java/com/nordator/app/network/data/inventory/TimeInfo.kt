/*
 * Holds an hour and minute, each nullable, as a TimeProvider that can be parcelled on its own or
 * inside TimeslotInfo. Each field is written as a presence flag, followed by the value only when
 * it is present. createFromParcel reads them back in the same hour-then-minute order.
 */
package com.nordator.app.network.data.inventory

import android.os.Parcel
import android.os.Parcelable
import time.TimeProvider

data class TimeInfo(
    override val hour: Int?,
    override val minute: Int?,
) : TimeProvider, Parcelable {

    companion object CREATOR : Parcelable.Creator<TimeInfo> {
        override fun createFromParcel(parcel: Parcel): TimeInfo = TimeInfo(
            hour = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            minute = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
        )

        override fun newArray(size: Int): Array<TimeInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, hour 9 with a null minute writes 1, 9, 0, and reading consumes those three
        // ints in turn.
        if (hour == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(hour)
        }
        if (minute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minute)
        }
    }

}
