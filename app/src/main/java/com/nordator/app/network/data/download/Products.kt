/*
 * Maps one product entry from JSON through Gson field names. Every property has a default, so
 * Kotlin also emits a no-argument constructor. Gson can use it, which keeps those defaults for
 * keys the payload leaves out.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

data class Products (
    @SerializedName("id") var id               : Int?    = null,
    @SerializedName("title") var title            : String? = null,
    @SerializedName("preview") var preview          : String? = null,
    @SerializedName("hidden") var hidden           : Boolean?    = null,
    @SerializedName("distance") var distance         : String?    = null,
    @SerializedName("duration") var duration         : String?    = null,
    @SerializedName("durationMin") var durationMin      : Int?    = null,
    @SerializedName("durationMax") var durationMax      : Int?    = null,
    @SerializedName("category") var category         : String?    = null,
    @SerializedName("city") var city        : City?    = City(),
    @SerializedName("slug") var slug        : String?    = null,
    val questId:    Int?=null
)
