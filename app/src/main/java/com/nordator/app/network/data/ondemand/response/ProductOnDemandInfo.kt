/*
 * Carries a product's descriptive fields from a response, including media strings, highlights,
 * duration bounds, access codes and availability flags.
 */
package com.nordator.app.network.data.ondemand.response

import androidx.annotation.Keep

@Keep
data class ProductOnDemandInfo(
    val id: Int,
    val slug: String,
    val title: String,
    val onDemand: Boolean,
    val cover: String,
    val preview: String,
    val images: String,
    val description: String,
    val lastModified: String,
    val highlights: List<String>,
    val distance: String,
    val duration: String,
    val locale: String,
    val events: String,
    val accessCodes: List<String>,
    val durationMin: Int,
    val durationMax: Int,
    val type: Int,
    val available: Boolean
)
