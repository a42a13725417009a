/*
 * Rebuilds a RouteOptionsParcel by reading its fields in a fixed order that must match how they
 * were written: strings, an int, byte-encoded booleans, a nested SessionParcelable and a boxed
 * nullable Int. Moving any read shifts every later field.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import flow.SessionParcelable

/**
 * [Parcelable.Creator] implementation that reconstructs a [RouteOptionsParcel] from a [Parcel].
 */
class RouteOptionsCreator : Parcelable.Creator<RouteOptionsParcel> {

    override fun createFromParcel(parcel: Parcel): RouteOptionsParcel {
        // orEmpty turns null into an empty string for the non-null fields; bare readString calls
        // keep null, and any nonzero byte reads as true.
        return RouteOptionsParcel(
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readParcelable<SessionParcelable>(SessionParcelable::class.java.classLoader),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString().orEmpty(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()
        )
    }

    override fun newArray(size: Int): Array<RouteOptionsParcel?> = arrayOfNulls(size)
}
