/*
 * A latitude and longitude pair, read from JSON fields of those names.
 */
package com.nordator.domain.dto.base

import com.google.gson.annotations.SerializedName

data class PlacePoint(@SerializedName("latitude") val latitude: Double,
                      @SerializedName("longitude") val longitude: Double)
