package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.Country
import com.nordator.app.network.data.store.LocationWrapper

/** One attraction's page: its text, cover, location and the city and country it is in. */
data class AttractionFullResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("locationGeo") val locationGeo: LocationWrapper? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("itemsCount") val itemsCount: Int = 0,
    @SerializedName("city") val city: City? = null,
    @SerializedName("country") val country: Country? = null
)
