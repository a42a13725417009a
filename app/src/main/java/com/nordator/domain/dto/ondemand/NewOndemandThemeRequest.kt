/*
 * Gson request body holding only a title, sent under JSON key "title".
 */
package com.nordator.domain.dto.ondemand

import com.google.gson.annotations.SerializedName

data class NewOndemandThemeRequest(
    @SerializedName("title")
    val title: String,
)
