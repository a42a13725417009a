/*
 * Pairs a LinkStateConfiguration with an AuthState and writes both to a Parcel.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import config.LinkStateConfiguration

data class LinkState(
    val configuration: LinkStateConfiguration,
    val loginState: AuthState
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(configuration, flags)
        // The configuration goes first and loginState follows as its name string, so the reading
        // side must keep that order, and renaming an AuthState value breaks parcels written
        // before.
        out.writeString(loginState.name)
    }

    companion object {

        // Shared creator; the index selects the type it builds.
        @JvmField
        val CREATOR: Parcelable.Creator<LinkState> = ParcelableCreator(5)
    }
}
