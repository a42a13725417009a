/*
 * Gson model for reservation passengers, which default to an empty list.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class Reservations(
    @SerializedName("passengers")
    var passengers: ArrayList<Passengers> = arrayListOf()
)
