/*
 * Holds one page of a paginated list: the total count, the links to the neighbouring pages and
 * that page's items.
 */
package com.nordator.app.network.dto.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson needs the full parameterized type to build T items.
 */
@Keep
data class PaginationSerializerListDto<T>(
    @SerializedName("count")
    val count: Int?,

    @SerializedName("next")
    val next: String?,

    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    val results: List<T>?
)
