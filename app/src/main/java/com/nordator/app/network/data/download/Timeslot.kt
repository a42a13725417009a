/*
 * A bookable slot pairing a date and a time, each defaulting to an empty object, with a capacity.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

data class Timeslot(
    @SerializedName("date")
    var date: Date? = Date(),
    @SerializedName("time")
    var time: Time? = Time(),
    @SerializedName("capacity")
    var capacity: Int? = null
)
