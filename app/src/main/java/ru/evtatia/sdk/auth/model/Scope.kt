/*
 * Scope entry that Gson reads from the "id" and "titles" JSON keys and that is parcelled with the
 * id first and the titles as a string list.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Scope(
    @SerializedName("id")
    val id: String,
    @SerializedName("titles")
    val titles: List<String>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeStringList(titles)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Scope> = object : Parcelable.Creator<Scope> {
            override fun createFromParcel(parcel: Parcel) =
                Scope(parcel.readString()!!, parcel.createStringArrayList()!!)

            override fun newArray(size: Int): Array<Scope?> {
                return arrayOfNulls(size)
            }
        }
    }
}
