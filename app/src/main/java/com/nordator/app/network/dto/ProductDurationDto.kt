/*
 * Duration range whose min and max bounds may each be null when absent.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductDurationDto(
    @SerializedName("min") val min: Int?,
    @SerializedName("max") val max: Int?,
)
