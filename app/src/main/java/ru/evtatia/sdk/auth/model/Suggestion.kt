/*
 * Suggestion with an id and a title, both read by Gson from JSON keys of the same names and
 * parcelled as two strings.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

internal data class Suggestion(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestion> = object : Parcelable.Creator<Suggestion> {
            // The reads must match the id-then-title order of writeToParcel. Swapping them would
            // silently exchange the two fields, and a null string throws at !!.
            override fun createFromParcel(parcel: Parcel) = Suggestion(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Suggestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
