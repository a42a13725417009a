package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName
import dates.DateParts

/** The date of a ticket's timeslot; month runs from 1 to 12. */
data class Date(
    @SerializedName("year") override var year: Int? = null,
    @SerializedName("month") override var month: Int? = null,
    @SerializedName("day") override var day: Int? = null
) : DateParts
