package com.nordator.app.network.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/** The product's language, given by its code. */
@Keep
data class LocaleDto(
    @SerializedName("code") val code: String
)
