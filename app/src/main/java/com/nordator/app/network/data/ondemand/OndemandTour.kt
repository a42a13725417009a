/*
 * Holds a tour's id, title and preview; none may be null.
 */
package com.nordator.app.network.data.ondemand

import androidx.annotation.Keep

@Keep
data class OndemandTour(
    val id: Int,
    val title: String,
    val preview: String
)
