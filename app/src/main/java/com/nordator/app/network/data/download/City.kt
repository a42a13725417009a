package com.nordator.app.network.data.download

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The city of a downloaded tour's product; Parcelable so it can travel in fragment arguments.
 */
data class City(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("slug") var slug: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(name)
        dest.writeString(slug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City = City(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<City?> = arrayOfNulls(size)
        }
    }
}
