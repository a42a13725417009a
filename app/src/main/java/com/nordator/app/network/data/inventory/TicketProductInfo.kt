/*
 * Holds ticket product details that Gson fills from the JSON keys named in the annotations, and
 * moves them between Android components through a Parcel. Several free-text sections are also
 * exposed as lists of bullet lines through derived getters. createFromParcel reads the values back
 * in exactly the order writeToParcel writes them, so the two methods must change together.
 */
package com.nordator.app.network.data.inventory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.event.coroutines.parseBulletList

data class TicketProductInfo(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("venueName")
    val venueName: String? = null,

    @SerializedName("hasTiqets")
    val hasTickets: Boolean = false,

    @SerializedName("hasTimeslots")
    val hasTimeslots: Boolean = false,

    @SerializedName("mustKnow")
    val mustKnow: String? = null,

    @SerializedName("prePurchase")
    val prePurchase: String? = null,

    @SerializedName("postPurchase")
    val postPurchase: String? = null,

    @SerializedName("goodToKnow")
    val goodToKnow: String? = null,

    @SerializedName("whatIncluded")
    val whatIncluded: String? = null,

    @SerializedName("whatExcluded")
    val whatExcluded: String? = null,

    @SerializedName("usage")
    val usage: String? = null,
): Parcelable {

    /**
     * These getters have no backing field, so parseBulletList runs again on every read, and
     * callers that read one repeatedly parse the text again each time.
     */
    val formattedMustKnow: List<String> get() = mustKnow.parseBulletList()
    val formattedPrePurchase: List<String> get() = prePurchase.parseBulletList()
    val formattedPostPurchase: List<String> get() = postPurchase.parseBulletList()
    val formattedGoodToKnow: List<String> get() = goodToKnow.parseBulletList()
    val formattedUsage: List<String> get() = usage.parseBulletList()

    companion object CREATOR : Parcelable.Creator<TicketProductInfo> {
        // Reads must match writeToParcel's order and encoding field by field; reordering either
        // side shifts every later value onto the wrong property.
        override fun createFromParcel(parcel: Parcel): TicketProductInfo = TicketProductInfo(
            id = if (parcel.readInt() == 0) {
                // A leading 0 means id was absent and no second int follows.
                null
            } else {
                parcel.readInt()
            },
            name = parcel.readString(),
            venueName = parcel.readString(),
            hasTickets = parcel.readInt() != 0,
            hasTimeslots = parcel.readInt() != 0,
            mustKnow = parcel.readString(),
            prePurchase = parcel.readString(),
            postPurchase = parcel.readString(),
            goodToKnow = parcel.readString(),
            whatIncluded = parcel.readString(),
            whatExcluded = parcel.readString(),
            usage = parcel.readString(),
        )

        override fun newArray(size: Int): Array<TicketProductInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no slot for a nullable Int, so a presence flag comes first: id 42 writes 1
        // then 42, while null writes only 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(venueName)
        // Booleans travel as 1 or 0, and reading turns any nonzero int back into true.
        parcel.writeInt(if (hasTickets) {
            1
        } else {
            0
        })
        parcel.writeInt(if (hasTimeslots) {
            1
        } else {
            0
        })
        // writeString can carry null directly, so the string fields need no presence flag.
        parcel.writeString(mustKnow)
        parcel.writeString(prePurchase)
        parcel.writeString(postPurchase)
        parcel.writeString(goodToKnow)
        parcel.writeString(whatIncluded)
        parcel.writeString(whatExcluded)
        parcel.writeString(usage)
    }
}
