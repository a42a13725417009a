package app.store

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class ParcelableKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    /**
     * Writes the key, then the entry count, then each key and value in turn; a reader must consume
     * them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(extras.size)
        extras.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    companion object {

        /**
         * The cast is unchecked, so the creator passed 14 must build ParcelableKey objects.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableKey> =
            ParcelCreator(14) as Parcelable.Creator<ParcelableKey>
    }
}
