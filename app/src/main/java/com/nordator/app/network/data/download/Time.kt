/*
 * Time of day as separate hour and minute fields from JSON.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

data class Time(
    @SerializedName("hour")
    var hour: Int? = null,
    @SerializedName("minute")
    var minute: Int? = null
)
