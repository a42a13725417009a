/*
 * Gson model of one page of a paged list, with total count, page count, results, and optional next
 * page, current page and maxPrice.
 */
package com.nordator.app.network.data

import com.google.gson.annotations.SerializedName

data class PaginationResponse<T>(
    @SerializedName("count")
    val count: Int,
    @SerializedName("pages")
    val pages: Int,
    @SerializedName("results")
    var results: List<T>,
    @SerializedName("next")
    var next: Int? = null,
    @SerializedName("maxPrice")
    var maxPrice: Float?  = null,
    @SerializedName("current")
    var current: Int? = null
) {
    /**
     * Clears the paging state and empties results, while count and pages keep their old values
     * because they are val.
     */
    fun reset() {
        next = null
        current = null
        maxPrice = null
        results = listOf()
    }
}
