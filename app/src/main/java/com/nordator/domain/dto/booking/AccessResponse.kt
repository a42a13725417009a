/*
 * Gson-mapped response carrying an access code, its tour id and player limit.
 */
package com.nordator.domain.dto.booking

import com.google.gson.annotations.SerializedName

data class AccessResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("tourId")
    val tourId: Int,
    @SerializedName("maxPlayers")
    val maxPlayers: Int
)
