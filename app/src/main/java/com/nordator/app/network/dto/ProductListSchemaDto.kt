package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** A product in a product list. */
@Keep
data class ProductListSchemaDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("preview") val preview: String,
    @SerializedName("cover") val cover: String,
    @SerializedName("type") val type: ProductTypeDto,
    @SerializedName("price") val price: Double,
    @SerializedName("exprice") val exprice: Double,
    @SerializedName("request_currency") val requestCurrency: CurrencyDto,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("ratings_count") val ratingsCount: Int?,
    @SerializedName("tags") val tags: TagsDto?,
    @SerializedName("tour") val tour: TourDto?
)
