/*
 * A PaymentFlagBase variant built from a single enabled flag, with a shared EMPTY instance that is
 * disabled.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

class AnonymousLinkState(
    enabled: Boolean
) : PaymentFlagBase(enabled) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant 1 goes into the parcel; the enabled value is not written.
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val EMPTY = AnonymousLinkState(
            enabled = false
        )

        // Shared creator; the index selects the type it builds.
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousLinkState> = ParcelableCreator(4)
    }
}
