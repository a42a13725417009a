/*
 * Gson model of nullable feature flags; null means the JSON key was absent or null.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class Types(
    @SerializedName("audioguide") val audioguide: Boolean?,
    @SerializedName("ar") val ar: Boolean?,
    @SerializedName("auto") val auto: Boolean?,
    @SerializedName("bicycle") val bicycle: Boolean?
)
