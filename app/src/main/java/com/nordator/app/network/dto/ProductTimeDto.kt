/*
 * Gson model holding a time of day as hour and minute.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductTimeDto(
    @SerializedName("hour") val hour: Int,
    @SerializedName("minute") val minute: Int
)
