/*
 * Gson model for a tour: id, optional preview, and a mutable nullable AI-generated flag.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class Tour(
    @SerializedName("id") val id: Int,
    @SerializedName("preview") val preview: Preview?,
    @SerializedName("generated_by_ai") var isGeneratedByAi: Boolean?
)
