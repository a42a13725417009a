/*
 * Maps a JSON image object to its required preview and full strings.
 */
package com.nordator.app.network.data.store.response

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("preview")
    val preview: String,
    @SerializedName("full")
    val full: String
)
