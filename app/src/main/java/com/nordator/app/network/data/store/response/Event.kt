/*
 * Event record; Keep stops code shrinking from renaming or removing it.
 */
package com.nordator.app.network.data.store.response

import androidx.annotation.Keep

@Keep
data class Event(
    val title: String,
    val description: String,
    val imageUrl: String? = null,
    val routePoint: List<Double>? = null
)
