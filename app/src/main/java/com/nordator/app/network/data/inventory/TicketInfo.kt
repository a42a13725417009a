/*
 * TicketInfo holds one ticket as Gson deserializes it, with @SerializedName mapping the JSON keys,
 * and derives display values from its nested timeslot and product. It is Parcelable: writeToParcel
 * writes the fields in a fixed order and CREATOR.createFromParcel reads them back in that same
 * order, so the two must change together.
 */
package com.nordator.app.network.data.inventory

import dates.DateFormatter
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketInfo(
    @SerializedName("id")
    val id: Int,
    val hasTour: Boolean,
    val product: TicketProductInfo?,
    val timeslot: TimeslotInfo?,
    @SerializedName("hasTiqets")
    val hasTickets: Boolean,
    @SerializedName("ticket_attached")
    val ticketAttached: Boolean,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("ticketsUrl")
    val ticketsUrl: String? = null,
    val capacity: Int? = null
) : Parcelable {

    /**
     * Always false; toTicket still copies it onto the stored Ticket.
     */
    val asap: Boolean
        get() = false

    val dateFormatted: String
        get() = DateFormatter.formatDate(timeslot?.date)

    val dateFormattedWithDot: String
        get() = DateFormatter.formatDateWithDot(timeslot?.date)

    /**
     * False when product is null; otherwise it is the product's own flag.
     */
    val hasTimeslots
        get() = product?.hasTimeslots ?: false

    /**
     * Empty string when product or its venueName is null.
     */
    val name
        get() = product?.venueName ?: ""

    val timeFormatted: String
        get() = DateFormatter.formatTime(timeslot?.time)

    /**
     * Each nullable object or number is written as a flag int, 0 for null or 1 followed by the
     * value, and each boolean as 1 or 0; for example, capacity 5 writes 1 then 5, while a null
     * capacity writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeInt(if (hasTour) 1 else 0)
        if (product == null) writeInt(0) else {
            writeInt(1)
            product.writeToParcel(this, flags)
        }
        if (timeslot == null) writeInt(0) else {
            writeInt(1)
            timeslot.writeToParcel(this, flags)
        }
        writeInt(if (hasTickets) 1 else 0)
        writeInt(if (ticketAttached) 1 else 0)
        writeString(status)
        writeString(ticketsUrl)
        if (capacity == null) writeInt(0) else {
            writeInt(1)
            writeInt(capacity)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TicketInfo> {
        /**
         * The flag int is read before its value, so a 0 yields null without reading a payload.
         */
        override fun createFromParcel(parcel: Parcel) = TicketInfo(
            parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else TicketProductInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TimeslotInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<TicketInfo?> = arrayOfNulls(size)
    }
}
