/*
 * A Parcelable that pairs a MIME type string with a nested Parcelable payload. writeToParcel
 * writes the type and then the payload, and the Parcel constructor reads them back in that same
 * order. CREATOR reaches that constructor through the shared creator's type 0 branch.
 */
package parcel.types

import android.os.Parcel
import android.os.Parcelable

import com.facebook.FacebookSdk

import kotlin.jvm.JvmField

class MimeParcelable : Parcelable {
    @JvmField
    val mimeType: String?

    @JvmField
    val payload: Parcelable?

    constructor(payload: Parcelable?) {
        // Objects built from a payload always get the fixed image/png type; only the Parcel
        // constructor can produce a different type.
        mimeType = "image/png"
        this.payload = payload
    }

    override fun describeContents(): Int {
        return Parcelable.CONTENTS_FILE_DESCRIPTOR
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mimeType)
        out.writeParcelable(payload, flags)
    }

    constructor(parcel: Parcel) {
        mimeType = parcel.readString()
        // The payload's class is resolved with the Facebook SDK application context's class
        // loader, not this class's loader.
        payload = parcel.readParcelable(FacebookSdk.getApplicationContext().classLoader)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<MimeParcelable> =
            TypedParcelableCreator(0) as Parcelable.Creator<MimeParcelable>
    }
}
