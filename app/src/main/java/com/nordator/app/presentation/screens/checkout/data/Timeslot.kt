/*
 * Describes one bookable slot as Gson reads it: its date, time, capacity and prices keyed by
 * string.
 */
package com.nordator.app.presentation.screens.checkout.data

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class Timeslot (
	@SerializedName("date")
	var date : DatePojo? = DatePojo(),
	@SerializedName("time")
	var time : Time? = Time(),
	@SerializedName("capacity")
	var capacity : Int,
	@SerializedName("price")
	var price : HashMap<String, Float>?
)
