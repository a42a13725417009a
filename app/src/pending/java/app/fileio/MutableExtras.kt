/*
 * An Extras backed by a LinkedHashMap, which is also handed to the parent as map, so both equality
 * checks and both hash terms read the same object.
 */
package app.fileio

import android.os.Parcel
import java.util.HashMap
import java.util.LinkedHashMap

class MutableExtras(internal val mutableMap: LinkedHashMap<String, Any?>) : Extras(mutableMap)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as MutableExtras

        if (mutableMap != other.mutableMap) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        // Both terms hash the same map, so a map hash of 5 gives 31 * 5 + 5 = 160, and the result
        // changes whenever entries change.
        result = 31 * result + mutableMap.hashCode()
        return result
    }

    override fun toString() = toJsonString()

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Copying into a HashMap drops the insertion order from the parcel.
        dest.writeSerializable(HashMap(mutableMap))
    }

    companion object
    {
        @JvmField
        val CREATOR = MutableExtrasCreator()
    }
}
