/*
 * Holds a calendar date as three separate day, month and year integers from JSON.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductDaysDateDto(
    @SerializedName("day") val day: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("year") val year: Int,
)
