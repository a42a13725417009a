/*
 * Holds one store product as parsed from JSON by Gson through the SerializedName keys, then
 * derives display fields from it. After parsing, init() must run once; it fills the formatted
 * prices, the free flag, the chosen ticket, the tickets and tour flags, and adds the ticket's
 * included and excluded items. The location, type, content-type and bulleted-text getters read
 * both the parsed fields and these derived ones, so calling them before init() sees the defaults.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.Country
import com.nordator.app.network.data.store.LocationWrapper
import app.event.coroutines.formatAmount
import app.event.coroutines.parseBulletList

data class ProductFull(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("caption") var caption: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("durationMin") var durationMin: Int? = null,
    @SerializedName("durationMax") var durationMax: Int? = null,
    @SerializedName("duration") var duration: String? = null,
    @SerializedName("url") var tourUrl: String? = null,
    @SerializedName("distance") var distance: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("finishAddress") var finishAddress: String? = null,
    @SerializedName("city") var city: City? = null,
    @SerializedName("country") var country: Country? = null,
    @SerializedName("startLocation") var start: String? = null,
    @SerializedName("locationGeo") val locationWrapper: LocationWrapper? = null,
    @SerializedName("finishLocation") var finish: String? = null,
    @SerializedName("finishLocationGeo") val finishLocationWrapper: LocationWrapper? = null,
    @SerializedName("routePoints") val routePoints: ArrayList<ArrayList<Double>>? = null,
    @SerializedName("preview") var previewImage: String? = null,
    @SerializedName("cover") var bgImage: String? = null,
    @SerializedName("accessCodes") val accesses: ArrayList<String>? = ArrayList(),
    @SerializedName("price") var price: Double? = null,
    @SerializedName("exprice") var exprice: Double? = null,
    @SerializedName("discount") var discount: Double? = null,
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("currencyCode") var currencyCode: String? = null,
    @SerializedName("type") var productType: Int? = null,
    @SerializedName("advisory_information") var advisoryInformation: String? = null,
    @SerializedName("priceLevels") val sku: ArrayList<SKU>? = null,
    @SerializedName("attractions") val attractions: ArrayList<AttractionResponse>? = null,
    @SerializedName("rating") var rating: Float = 0F,
    @SerializedName("ratingsCount") var ratingsCount: Int = 0,
    @SerializedName("reviews") val reviews: ArrayList<Review>? = null,
    @SerializedName("reviewsCount") var reviewsCount: Int = 0,
    @SerializedName("locale") var locale: String? = null,
    @SerializedName("images") val images: ArrayList<Image>? = null,
    @SerializedName("provider") val provider: Provider? = null,
    @SerializedName("boundingCircle") var circle: BoundingCircle? = null,
    @SerializedName("types") val types: Types? = null,
    @SerializedName("tickets") val tickets: ArrayList<StoreTicket>? = null,
    @SerializedName("tour") val tour: Tour? = null,
    @SerializedName("highlights") val highlights: ArrayList<String> = ArrayList(),
    @SerializedName("inclusions") val inclusions: ArrayList<String> = ArrayList(),
    @SerializedName("exclusions") val exclusions: ArrayList<String> = ArrayList(),
    @SerializedName("importantInfo") val importantInfo: ArrayList<String> = ArrayList(),
    @SerializedName("author") val author: Author? = null,
    @SerializedName("preorder") var preorder: Boolean? = null,
    @SerializedName("events") var events: List<Event>? = null
) {
    // These fields stay null or false until init() sets them.
    var priceFormatted: String? = null
    var expriceFormatted: String? = null
    var free: Boolean = false
    var hasTickets: Boolean = false
    var hasTour: Boolean = false
    var ticket: StoreTicket? = null

    // When city is set, this gives "city, country", such as "Oslo, Norway"; otherwise it gives the
    // country name alone, or null.
    private fun getRegion(): String? {
        return if (city != null) {
            "${city?.name}, ${country?.name}"
        } else {
            country?.name
        }
    }

    // A non-blank address goes before the region: "Main St 1" gives "Main St 1, Oslo, Norway". A
    // null or blank address falls back to the region alone.
    fun getLocation(): String? {
        return if (!address.isNullOrBlank()) {
            "$address, ${getRegion()}"
        } else {
            getRegion()
        }
    }

    // This follows the same rule as getLocation but starts from finishAddress.
    fun getFinishLocation(): String? {
        return if (!finishAddress.isNullOrBlank()) {
            "$finishAddress, ${getRegion()}"
        } else {
            getRegion()
        }
    }

    // The checks run in order, so a product whose types has both auto and bicycle set counts as
    // BY_CAR; with neither, it is ON_FOOT.
    fun getType(): Type {
        return when {
            types?.auto != null -> Type.BY_CAR
            types?.bicycle != null -> Type.BY_BICYCLE
            else -> Type.ON_FOOT
        }
    }

    fun init() {
        // This is true only for a price of exactly 0.0; a null price leaves free false.
        free = price == 0.toDouble()

        // make price formatted
        priceFormatted = formatAmount(null, currency, price, false, currencyCode)
        expriceFormatted = formatAmount(null, currency, exprice, false, currencyCode)

        // Only the first ticket in the list is used; a null or empty list leaves ticket null.
        ticket = if (!tickets.isNullOrEmpty()) tickets.first() else null
        // parseBulletList is called on a possibly null string here, so a missing ticket still
        // reaches the addAll calls. Each call appends to the lists parsed from JSON.
        inclusions.addAll(ticket?.whatIncluded.parseBulletList())
        exclusions.addAll(ticket?.whatExcluded.parseBulletList())

        // hasTickets depends on the ticket chosen above, so this line must run after it.
        hasTickets = ticket != null || isTicket || isTourWithTicket
        // `?:` binds tighter than `>`, so this reads as (sku size or 0) > 0: a non-empty
        // price-level list counts as a tour.
        hasTour = sku?.size ?: 0 > 0 || isTour || isTourWithTicket
    }

    fun getRatingFormatted() = rating.toString()

    // Either an explicit preorder or tickets from init() allows choosing a time.
    fun hasTimeForSelect(): Boolean {
        return this.preorder == true || hasTickets
    }

    // A bounding circle alone is enough; otherwise both the start and finish geo wrappers are
    // needed.
    fun checkLocationEnabled(): Boolean {
        return circle != null || (locationWrapper != null && finishLocationWrapper != null)
    }

    // Each parsed item becomes "• item\n", and the last newline is trimmed, so ["a","b"] gives "•
    // a\n• b". A null ticket or field gives "".
    fun getPrePurchaseBulleted(): String {
        return ticket?.prePurchase?.parseBulletList()
            ?.fold("") { tmp, next -> tmp + "• $next\n" }.orEmpty().trimEnd('\n')
    }

    // This builds the bullets the same way as getPrePurchaseBulleted, from mustKnow.
    fun getMustKnowBulleted(): String {
        return ticket?.mustKnow?.parseBulletList()
            ?.fold("") { tmp, next -> tmp + "• $next\n" }.orEmpty().trimEnd('\n')
    }

    fun getAccess(): String? {
        return accesses?.firstOrNull()
    }

    // Both flags give "tour_with_tickets", tickets alone give "tickets", and everything else gives
    // "tour", including neither flag set.
    fun getContentType(): String {
        return if (hasTour && hasTickets) {
            "tour_with_tickets"
        } else if (hasTickets) {
            "tickets"
        } else {
            "tour"
        }
    }

    // The rating is never null because it defaults to 0F.
    fun getSafeRating() = rating
}
