/*
 * Holds one product's full details as decoded from JSON by Gson, which matches each JSON key named
 * in @SerializedName to the property beside it. Nested values such as type, status, locale,
 * currencies, images, tour, ticket, categories and attractions are read through their own DTO
 * types. The properties marked nullable are the ones whose JSON value may be null or left out,
 * while prices, flags and lists are declared as always present.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductRetrieveSchemaDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("type")
    val type: ProductTypeDto,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("preview")
    val preview: String,
    @SerializedName("status")
    val status: ProductStatusDto,
    @SerializedName("published")
    val published: Boolean,
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("preorder")
    val preorder: Boolean,
    @SerializedName("rating")
    val rating: Double?,
    @SerializedName("ratings_count")
    val ratingsCount: Int?,
    @SerializedName("reviews_count")
    val reviewsCount: Int?,
    @SerializedName("locale")
    val locale: LocaleDto,
    @SerializedName("city")
    val city: CityDto?,
    @SerializedName("country")
    val country: CountryDto?,
    @SerializedName("meeting_point")
    val meetingPoint: MeetingPointDto?,
    @SerializedName("end_point")
    val endPoint: MeetingPointDto?,
    @SerializedName("default_currency")
    val defaultCurrency: CurrencyDto,
    @SerializedName("request_currency")
    val requestCurrency: CurrencyDto,
    @SerializedName("price")
    val price: Double,
    @SerializedName("exprice")
    val exprice: Double,
    @SerializedName("discount")
    val discount: Double,
    @SerializedName("images")
    val images: List<ImageFileDto>,
    @SerializedName("tour")
    val tour: TourFullDto?,
    @SerializedName("ticket")
    val ticket: TicketDto?,
    @SerializedName("categories")
    val categories: List<CategoryDto>,
    @SerializedName("subcategories")
    val subcategories: List<SubcategoryDto>,
    @SerializedName("attractions")
    val attractions: List<AttractionDto>,
    @SerializedName("advisory_information")
    val advisoryInformation: String,
    @SerializedName("inclusions")
    val inclusions: List<String>,
    @SerializedName("exclusions")
    val exclusions: List<String>,
    @SerializedName("importantInfo")
    val importantInfo: List<String>,
    @SerializedName("highlights")
    val highlights: List<String>
)
