/*
 * Models one booking as parsed from JSON and passed between Android components as a Parcelable,
 * with declared defaults for absent fields. Computed properties derive display and download values
 * from the stored fields, and the title and preview prefer the first product whenever the products
 * list is non-empty. The var fields can be changed after parsing.
 */
package com.nordator.app.network.data.inventory.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.nordator.app.network.data.inventory.ProductMin
import com.nordator.app.network.data.inventory.TicketInfo
import download.DownloadStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingInfoResponse(
  @SerializedName("id") val id: Int? = null,
  @SerializedName("title") val title: String = "",
  @SerializedName("is_virtual") val isVirtual: Boolean = false,
  @SerializedName("media_size") val size: Long = 0L,
  @SerializedName("required_size") val requiredSize: Long = 0L,
  @SerializedName("events_count") val eventsCount: Int = 0,
  @SerializedName("image") val image: String? = null,
  @SerializedName("products") val products: List<ProductMin> = emptyList(),
  @SerializedName("tickets") val tickets: List<TicketInfo?>? = null,
  @SerializedName("locale") val locale: String? = null,
  @SerializedName("customer_name") val customerName: String? = null,
  @SerializedName("price") val price: String? = null,
  @SerializedName("currency") val currency: String? = null,
  @SerializedName("categories") val categories: String? = null,
  @SerializedName("share_link") val shareLink: String? = null,
  @SerializedName("deeplink") val deeplink: String? = null,
  @SerializedName("status") var bookingStatus: String? = null,
  @SerializedName("preorder") var preorder: Boolean? = false,
  @SerializedName("available") var available: Boolean? = false,
  @SerializedName("hasTour") val hasTour: Boolean = false,
  @SerializedName("downloadStatus") var status: DownloadStatus? = DownloadStatus.PENDING,
  @SerializedName("channel") val channel: String? = null,
  @SerializedName("ready") var ready: Boolean? = null,
) : Parcelable {

  /**
   * Only the first ticket entry is checked, so a null list, an empty list or a null first entry
   * all give false.
   */
  val hasTickets: Boolean
    get() = tickets?.firstOrNull()?.hasTickets ?: false

  val hasProducts: Boolean
    get() = products.isNotEmpty()

  val hasSize: Boolean
    get() = size > 0L

  /**
   * Divides by 1024 twice, so a size of 5242880 bytes gives 5.0.
   */
  val sizeInMb: Float
    get() = (size / 1024f / 1024f)

  // Pre-ordered bookings still awaiting confirmation cannot be downloaded.
  val hasRestrictionToDownload: Boolean
    get() = preorder == true && bookingStatus.equals("pending", ignoreCase = false)

  /**
   * Falls back to the booking's own image only when there are no products.
   */
  val preview: String?
    get() = if (hasProducts) products.first().previewImage else image

  /**
   * Follows the same rule as preview, using the first product's title.
   */
  val titleSafe: String
    get() = if (hasProducts) products.first().title else title
}
