/*
 * A one-constant enum made Parcelable by writing the constant's name; describeContents is always 0
 * and CREATOR is a MultiParcelCreator built with 20.
 */
package app.dropdown

import android.os.Parcel
import android.os.Parcelable
import app.ui.support.MultiParcelCreator

enum class ExtrasKind : ParcelableRef {
    Extras;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtrasKind> = MultiParcelCreator(20)
    }
}
