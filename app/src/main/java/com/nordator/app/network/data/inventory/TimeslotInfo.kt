/*
 * Combines an optional date and an optional time into a timeslot that can be parcelled. For each
 * member it writes a flag, then delegates to that member's own writeToParcel, so the nested
 * layouts sit inline in the same parcel. createFromParcel mirrors this by calling each member's
 * CREATOR at the matching position.
 */
package com.nordator.app.network.data.inventory

import android.os.Parcel
import android.os.Parcelable

data class TimeslotInfo(
    val date: DateInfo?,
    val time: TimeInfo?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TimeslotInfo> {
        override fun createFromParcel(parcel: Parcel): TimeslotInfo {
            val date = if (parcel.readInt() == 0) {
                null
            } else {
                // This must read exactly what DateInfo wrote, or the time flag would be taken from
                // the wrong position.
                DateInfo.CREATOR.createFromParcel(parcel)
            }
            val time = if (parcel.readInt() == 0) {
                null
            } else {
                TimeInfo.CREATOR.createFromParcel(parcel)
            }
            return TimeslotInfo(date, time)
        }

        override fun newArray(size: Int): Array<TimeslotInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            date.writeToParcel(parcel, flags)
        }
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            time.writeToParcel(parcel, flags)
        }
    }
}
