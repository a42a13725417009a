/*
 * Converts store network DTOs into the app's product models: list entries become Product, detail
 * responses become ProductFull, author DTOs become Author and availability entries become
 * Timeslot. Both product mappers call toAuthor for the tour's author and differ only in the track
 * URI they pass. The functions keep no shared state, so they can be called in any order. Only
 * toProductFull calls init() on its result before returning it.
 */
package app.mapper

import com.nordator.app.db.data.Country
import com.nordator.app.network.data.store.LocationWrapper
import com.nordator.app.network.data.store.response.AttractionResponse
import com.nordator.app.network.data.store.response.Author
import com.nordator.app.network.data.store.response.BoundingCircle
import com.nordator.app.network.data.store.response.City
import com.nordator.app.network.data.store.response.Coords
import com.nordator.app.network.data.store.response.Image
import com.nordator.app.network.data.store.response.Preview
import com.nordator.app.network.data.store.response.Product
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.network.data.store.response.Provider
import com.nordator.app.network.data.store.response.SKU
import com.nordator.app.network.data.store.response.StoreTicket
import com.nordator.app.network.data.store.response.Tour
import com.nordator.app.network.dto.AuthorDto
import com.nordator.app.network.dto.ProductAvailabilityCalendarDto
import com.nordator.app.network.dto.ProductAvailabilityCalendarStatusDto
import com.nordator.app.network.dto.ProductAvailabilityDto
import com.nordator.app.network.dto.ProductListSchemaDto
import com.nordator.app.network.dto.ProductRetrieveSchemaDto
import com.nordator.app.presentation.screens.checkout.data.AvailabilityStatus
import com.nordator.app.presentation.screens.checkout.data.DatePojo
import com.nordator.app.presentation.screens.checkout.data.DayData
import com.nordator.app.presentation.checkout.data.PriceCategory
import com.nordator.app.presentation.screens.checkout.data.StoreDay
import com.nordator.app.presentation.screens.checkout.data.Time
import com.nordator.app.presentation.screens.checkout.data.Timeslot

/**
 * Copies the author's profile field by field: bio becomes desc, the rating is turned into a Float,
 * and a missing ratingsCount gives 0 reviews. The track URI is not read from the DTO but supplied
 * by the caller.
 */
fun toAuthor(
    dto: AuthorDto,
    trackUri: String?
) = Author(
    avatar = dto.avatar,
    name = dto.name,
    desc = dto.bio,
    nickname = dto.nickname,
    rating = dto.rating.toFloat(),
    reviews = dto.ratingsCount ?: 0,
    yearsSince = dto.yearSince,
    trackUri = trackUri
)

/**
 * Builds the lighter Product shown in lists. Price and exprice pass through unchanged, labelled
 * with the symbol and code of the currency the request was made in.
 */
fun toProduct(dto: ProductListSchemaDto): Product {
    // currency
    val currencySymbol = dto.requestCurrency.symbol
    val currencyCode = dto.requestCurrency.code

    // type mapping
    val type = Product.ProductType.entries.firstOrNull {
        // Matching is by the wire value, and firstOrNull gives a null type for a value with no
        // matching entry instead of throwing.
        it.value == dto.type.value
    }

    // duration
    val tour = dto.tour
    // Both durations are null when the tour or its duration is missing.
    val minMinutes = tour?.duration?.min
    val maxMinutes = tour?.duration?.max

    // Only the raw minute bounds are filled and the duration text is left empty, unlike
    // toProductFull, which takes the formatted duration from the DTO.
    return Product(
        id = dto.id,
        nameUrl = dto.slug,
        title = dto.title,
        description = dto.preview,
        imagePreview = dto.cover,

        minMinutes = minMinutes,
        maxMinutes = maxMinutes,
        duration = "",

        price = dto.price,
        exprice = dto.exprice,
        currency = currencySymbol,
        currencyCode = currencyCode,

        rating = dto.rating,
        totalRounds = dto.ratingsCount ?: 0,

        type = type,
        tags = Product.Tags(
            new = dto.tags?.new ?: false,
            hot = dto.tags?.hit ?: false,
            // The list's tags carry no sale key (TagsDto), so no product is flagged as on sale.
            sale = false
        ),

        author = tour?.author?.let {
            // Runs only when the tour and its author are both present; otherwise the product has
            // no author.
            toAuthor(it, null)
        }
    )
}

/**
 * Builds the full product detail. Optional DTO sections such as tour, city, country, ticket and
 * the meeting and end points are mapped with let, so a missing section leaves its field null, and
 * collections are copied into new ArrayLists. The finished object gets init() through apply before
 * it is returned.
 */
fun toProductFull(dto: ProductRetrieveSchemaDto): ProductFull {

    // Some values get defaults: kind is the first category's title, or empty when there are no
    // categories, a null rating becomes 0f, and missing counts become 0. A location is wrapped
    // only when the point, its location and its coordinates all exist. skus always holds one SKU
    // with id "1" at the product price.
    return ProductFull(
        id = dto.id,
        nameUrl = dto.slug,
        title = dto.title,
        description = dto.description,

        minMinutes = dto.tour?.duration?.min,
        maxMinutes = dto.tour?.duration?.max,
        duration = dto.tour?.duration?.formated,

        voucherType = dto.url,
        distance = dto.tour?.distance,

        kind = dto.categories.firstOrNull()?.title ?: "",
        meetingPoint = dto.meetingPoint?.address,
        endingPoint = dto.endPoint?.address,

        city = dto.city?.let {
            // The two trailing positional arguments of City are passed as null.
            City(
                id = it.id,
                name = it.name,
                null,
                null
            )
        },
        country = dto.country?.let {
            Country(
                id = it.id,
                name = it.name
            )
        },

        meetingPointAddress = dto.meetingPoint?.address,
        meetingPointLocation = dto.meetingPoint?.location?.coordinates
            ?.let { LocationWrapper(ArrayList(it)) },

        endingPointAddress = dto.endPoint?.address,
        endintPointLocation = dto.endPoint?.location?.coordinates
            ?.let { LocationWrapper(ArrayList(it)) },

        tour = dto.tour?.routePoints?.map { ArrayList(it) }?.let { ArrayList(it) },

        imagePreview = dto.preview,
        imageCover = dto.cover,

        price = dto.price,
        exprice = dto.exprice,
        discount = dto.discount,

        currency = dto.requestCurrency.symbol,
        currencyCode = dto.requestCurrency.code,

        type = dto.type.value,
        advisoryInformation = dto.advisoryInformation,

        skus = arrayListOf(
            SKU(id = "1", price = dto.price)
        ),

        attractions = ArrayList(dto.attractions.map {
            // Each attraction keeps its id, name, preview and item count, and an empty DTO list
            // gives an empty list.
            AttractionResponse(
                id = it.id,
                name = it.name,
                preview = it.preview,
                itemsCount = it.itemsCount
            )
        }),

        rating = dto.rating?.toFloat() ?: 0f,
        rounds = dto.ratingsCount ?: 0,
        totalRounds = dto.reviewsCount ?: 0,

        lang = dto.locale.code,

        images = ArrayList(dto.images.map {
            Image(preview = it.preview, full = it.full)
        }),

        provider = dto.tour?.author?.provider?.let {
            // Present only when the tour, its author and the author's provider all exist.
            Provider(name = it.name)
        },

        boundingCircle = dto.tour?.boundingCircle?.let {
            BoundingCircle(
                coords = Coords(
                    lng = it.coords.lng,
                    lat = it.coords.lat
                ),
                radius = it.radius
            )
        },

        storeId = dto.ticket?.let {
            // Built only when the product has a ticket, then wrapped as the single element of
            // storeId, which stays null otherwise. Text lists are joined with newlines, so A and B
            // become one string with a line break between them, and an empty list gives an empty
            // string. The available value comes from the product rather than from the ticket.
            StoreTicket(
                id = it.id,
                venueName = it.venueName,
                hasTimeslots = it.hasTimeslots,

                important = dto.importantInfo.joinToString("\n"),
                groupDesc = "",
                notedInfo = "",
                "",
                inclusions = dto.inclusions.joinToString("\n"),
                exclusions = dto.exclusions.joinToString("\n"),
                accessibility = "",

                addInfo = ArrayList(),

                available = dto.available,
                isTiqets = it.isTiqets,
                null,

                autoConfirmation = it.autoConfirmation,
                skipTheLine = it.skipTheLine
            )
        }?.let { arrayListOf(it) },

        tour1 = dto.tour?.let {
            // Carries the tour id, its audio preview's URL and title, and whether the tour was
            // generated by AI.
            Tour(
                id = it.id,
                previews = Preview(
                    audioUrl = it.audioPreview.url,
                    title = it.audioPreview.title
                ),
                isGenerated = it.generatedByAi
            )
        },

        highlights = ArrayList(dto.highlights),
        included = ArrayList(dto.inclusions),
        exclude = ArrayList(dto.exclusions),
        information = ArrayList(dto.importantInfo),

        info = dto.tour?.author?.let {
            // Runs only when dto.tour and its author are present, so the tour is read again here
            // to pass its audio preview URL as the author's track. The list mapper passes null
            // instead.
            toAuthor(
                it,
                trackUri = dto.tour!!.audioPreview.url
            )
        },

        preorder = dto.preorder
    ).apply { init() }
}


/**
 * Turns one availability entry into a Timeslot, copying the date and time component by component
 * and passing capacity through.
 */
fun ProductAvailabilityDto.toTimeslot(): Timeslot {
    return Timeslot(
        date = DatePojo(
            year = date.year,
            month = date.month,
            day = date.day
        ),
        time = Time(
            hour = time.hour,
            minute = time.minute
        ),
        capacity = capacity,
        pricing = HashMap<String, Float>().apply {
            // Each category's price is converted to Float and stored under its category id, so an
            // entry with no categories gives an empty map.
            for (it in pricingCategories) {
                // A repeated pricingCategoryId keeps the last price seen, because put replaces the
                // earlier entry. For example, categories ("adult", 10) and ("adult", 12) give a
                // map of adult to 12.0.
                put(it.pricingCategoryId, it.price.toFloat())
            }
        }
    )
}
