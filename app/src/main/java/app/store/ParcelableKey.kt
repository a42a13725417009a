/*
 * Defines a parcelable string key with string extras that round-trips through a Parcel. Equality
 * comes from the data class and covers both fields, and the string form is labelled Key.
 */
package app.store

import android.os.Parcel
import android.os.Parcelable

data class ParcelableKey(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    /**
     * Writes the key, then the extras count, then each key and value pair in map iteration order.
     * For example, key "a" with extras {x=1} writes "a", 1, "x", "1".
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
         * Reads what writeToParcel writes, in the same order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableKey> = object : Parcelable.Creator<ParcelableKey> {
            override fun createFromParcel(parcel: Parcel): ParcelableKey {
                val key = parcel.readString()!!
                // A LinkedHashMap keeps the pairs in the order they were written.
                val extras = LinkedHashMap<String, String>()
                repeat(parcel.readInt()) { extras[parcel.readString()!!] = parcel.readString()!! }
                return ParcelableKey(key, extras)
            }

            override fun newArray(size: Int): Array<ParcelableKey?> = arrayOfNulls(size)
        }
    }
}
