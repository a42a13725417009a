/*
 * Gson model of boolean flags read from JSON keys.
 */
package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson uses it, leaving
 * any absent key false.
 */
@Keep
data class TagsDto(
    @SerializedName("hit") val hit: Boolean = false,
    @SerializedName("new") val new: Boolean = false,
    @SerializedName("text") val text: Boolean = false,
    @SerializedName("ar") val ar: Boolean = false,
    @SerializedName("walk") val walk: Boolean = false,
    @SerializedName("bicycle") val bicycle: Boolean = false,
    @SerializedName("bus") val bus: Boolean = false,
    @SerializedName("boat") val boat: Boolean = false,
    @SerializedName("auto") val auto: Boolean = false
)
