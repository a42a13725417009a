/*
 * One traveler's name as parsed from JSON, with the full name kept as its own field rather than
 * derived.
 */
package com.nordator.app.network.data.download

import com.google.gson.annotations.SerializedName

data class Travelers(
    @SerializedName("firstName")
    var firstName: String? = null,
    @SerializedName("lastName")
    var lastName: String? = null,
    @SerializedName("fullName")
    var fullName: String? = null
)
