package com.nordator.app.presentation.checkout.data

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Gson-mapped timeslot with a date, a time, a capacity and a price map keyed by string. Date and
 * time default to empty instances when they are not passed to the constructor.
 */
data class Timeslot(
    @SerializedName("date") var date: DatePojo? = DatePojo(),
    @SerializedName("time") var time: Time? = Time(),
    @SerializedName("capacity") var capacity: Int,
    @SerializedName("price") var price: HashMap<String, Float>?,
)
