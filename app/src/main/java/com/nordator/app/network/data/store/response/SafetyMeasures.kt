/*
 * Holds a set of safety measures read from JSON. Every field is nullable, so callers must handle
 * null for each one. The yes-or-no measures are Booleans, while face mask, gloves, waiting time
 * and limited duration arrive as strings.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

/**
 * The default of 0 for maxCapacity applies only when this constructor is called without that
 * argument. Every other parameter has no default and must be passed.
 */
data class SafetyMeasures(
    @SerializedName("cashAccepted")
    val cashAccepted: Boolean?,
    @SerializedName("onlineTicketing")
    val onlineTicketing: Boolean?,
    @SerializedName("handSanitizer")
    val handSanitizer: Boolean?,
    @SerializedName("socialDistancing")
    val socialDistancing: Boolean?,
    @SerializedName("reducedCapacity")
    val reducedCapacity: Boolean?,
    @SerializedName("intensifiedCleaning")
    val intensifiedCleaning: Boolean?,
    @SerializedName("maxCapacity")
    val maxCapacity: Int? = 0,
    @SerializedName("faceMask")
    val faceMask: String?,
    @SerializedName("gloves")
    val gloves: String?,
    @SerializedName("waitingTime")
    val waitingTime: String?,
    @SerializedName("limitedDuration")
    val limitedDuration: String?,
    @SerializedName("temperatureCheck")
    val temperatureCheck: Boolean?,

    )
