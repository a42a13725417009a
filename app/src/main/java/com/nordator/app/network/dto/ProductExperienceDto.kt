/*
 * Optional attraction id and admittance flag for a product experience; either may be null.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ProductExperienceDto(
    @SerializedName("attraction_id") val attractionId: Int?,
    @SerializedName("admittance") val admittance: Boolean?,
)
