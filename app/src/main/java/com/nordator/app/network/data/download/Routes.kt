/*
 * Holds one route of a downloaded quest as Gson parses it, alongside its location, radius, type
 * and order.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Unlike Quest.events, events holds plain strings and starts empty, not null; location defaults to
 * Location().
 */
data class Routes(
    @SerializedName("guid")
    var guid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("location")
    var location: Location? = Location(),
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("radius")
    var radius: Int? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("events")
    var events: ArrayList<String> = arrayListOf(),
    @SerializedName("order")
    var order: Int? = null
)
