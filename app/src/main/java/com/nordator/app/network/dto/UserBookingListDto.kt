/*
 * Describes one booking from a booking list response, with Gson matching each JSON key through its
 * SerializedName. The nested tickets, products and access values are parsed into their own types.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.inventory.ProductMin

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null. Dates,
 * status and links stay raw strings. Keep stops shrinking from removing the class.
 */
@Keep
data class UserBookingListDto(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("bookingHash")
    val bookingHash: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("preview")
    val preview: String?,

    @SerializedName("localeCode")
    val localeCode: String?,

    @SerializedName("isTourReady")
    val isTourReady: Boolean?,

    @SerializedName("preorder")
    val preorder: Boolean?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("travelDate")
    val travelDate: String?,

    @SerializedName("deadline")
    val deadline: String?,

    @SerializedName("shareLink")
    val shareLink: String?,

    @SerializedName("qrCode")
    val qrCode: String?,

    @SerializedName("channel")
    val channel: String?,

    @SerializedName("tickets")
    val tickets: List<BookingQuestDto>?,

    @SerializedName("products")
    val products: List<ProductMin>?,

    @SerializedName("access")
    val access: UserBookingAccessDto?
)
