package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A booking with its timeslot, product, pricing categories and status; every field may be absent. */
@Keep
data class BookingQuestDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("timeslot") val timeslot: BookingTimeslotDto?,
    @SerializedName("product") val product: TicketProductCompactDto?,
    @SerializedName("ticket_attached") val ticketAttached: Boolean?,
    @SerializedName("hasTour") val hasTour: Boolean?,
    @SerializedName("hasTiqets") val hasTiqets: Boolean?,
    @SerializedName("ticketsUrl") val ticketsUrl: String?,
    @SerializedName("pricingCategories") val pricingCategories: List<PricingCategoryDto>?,
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("status") val status: String?
)
