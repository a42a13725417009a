/*
 * Holds a compact product record that Gson maps from JSON through the SerializedName keys, and
 * makes it Parcelable. writeToParcel writes the fields in declaration order, and CREATOR reads
 * them back in that same order, so the two must change together. Nullable Ints and the nested City
 * are preceded by a presence flag. The status is carried as its raw string and interpreted by
 * getStatus.
 */
package com.nordator.app.network.data.inventory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.download.City

data class ProductMin(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("preview") val previewImage: String,
    @SerializedName("hidden") val hidden: Boolean,
    @SerializedName("distance") val distance: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("durationMin") val durationMin: Int?,
    @SerializedName("durationMax") val durationMax: Int?,
    @SerializedName("category") val category: String?,
    @SerializedName("city") val city: City?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("status") private val status: String?,
    @SerializedName("onDemand") val onDemand: Boolean,
) : Parcelable {

    /**
     * Parsed status, matched case-insensitively by name.
     * A missing or unknown value falls back to GENERATING.
     */
    fun getStatus(): ProductStatus =
        status
            ?.let { ProductStatus.entries.firstOrNull { s -> s.name.equals(it, ignoreCase = true) } }
            ?: ProductStatus.GENERATING

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductMin> = object : Parcelable.Creator<ProductMin> {
            // Each read must line up with its matching write. Title and preview are asserted
            // non-null, so a parcel lacking them throws.
            override fun createFromParcel(parcel: Parcel): ProductMin = ProductMin(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                (parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() }),
                (parcel.readInt().takeUnless { it == 0 }?.let { parcel.readInt() }),
                parcel.readString(),
                if (parcel.readInt() != 0) City.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ProductMin?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(previewImage)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (hidden) 1 else 0)
        dest.writeString(distance)
        dest.writeString(duration)

        // A null writes only 0, while a value such as 45 writes 1 and then 45, two ints that the
        // reader consumes together.
        when (durationMin) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(durationMin)
            }
        }

        when (durationMax) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(durationMax)
            }
        }

        dest.writeString(category)

        if (city != null) {
            dest.writeInt(1)
            city.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(slug)
        // The unparsed string is kept, so an unknown status survives the round trip even though
        // getStatus reports GENERATING for it.
        dest.writeString(status)
        dest.writeInt(if (onDemand) 1 else 0)
    }
}
