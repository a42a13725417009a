/*
 * Gson-mapped theme with id and title, plus an icon that is nullable and defaults to null.
 */
package com.nordator.domain.dto.ondemand

import com.google.gson.annotations.SerializedName

data class OndemandThemeResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("icon")
    val icon: String? = null
)
