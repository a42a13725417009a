/*
 * Holds a string-keyed map of values that can go through a Parcel, be serialized and print as
 * JSON. Equality and hashing follow the map contents, and the exact class check keeps an Extras
 * from equalling a MutableExtras with the same entries.
 */
package app.fileio

import android.os.Parcel
import android.os.Parcelable
import collections.EmptyMap
import java.io.Serializable
import java.util.HashMap
import org.json.JSONObject

open class Extras(internal val map: Map<String, Any?>) : Parcelable, Serializable
{
    internal fun toJsonString(): String
    {
        // An empty map yields "{}" without building a JSONObject; otherwise the map passes through
        // j0 first.
        return if (map.isEmpty()) "{}"
        else JSONObject(map.j0()).toString()
    }

    override operator fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Extras

        if (map != other.map) return false

        return true
    }

    override fun hashCode(): Int
    {
        return map.hashCode()
    }

    override fun toString() = toJsonString()

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Copies into a HashMap so that a Serializable object is written whatever Map type was
        // supplied.
        dest.writeSerializable(HashMap(map))
    }

    companion object
    {
        @JvmField
        val CREATOR = ExtrasCreator()

        @JvmField
        val EMPTY = Extras(EmptyMap)
    }
}
