/*
 * Gson maps the JSON keys "time" and "geo" onto these fields, either of which may be null.
 */
package com.nordator.app.network.data.download

import com.nordator.app.db.data.Geo

import com.google.gson.annotations.SerializedName

data class Trigger(
    @SerializedName("time")
    var time: Int? = null,
    @SerializedName("geo")
    var geo: Geo? = null
)
