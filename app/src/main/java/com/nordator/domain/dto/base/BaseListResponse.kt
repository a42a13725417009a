/*
 * Holds a JSON list reply: its "count" value and its "results" items, typed T.
 */
package com.nordator.domain.dto.base

import com.google.gson.annotations.SerializedName

data class BaseListResponse<T>(@SerializedName("count") val count: Int,
                               @SerializedName("results") val list: List<T>)
