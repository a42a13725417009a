/*
 * Wraps search results read from the results JSON key, defaulting to an empty list.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName
import com.nordator.app.db.data.SearchItem

data class SearchResponse(
    @SerializedName("results")
    val results: ArrayList<SearchItem> = ArrayList()
)
