/*
 * Holds three numeric ids and a string task id read from a response.
 */
package com.nordator.app.network.data.ondemand.response

import androidx.annotation.Keep

@Keep
data class CreatingRouteResponse(
    val aitourId: Int,
    val productId: Int,
    val questId: Int,
    val taskId: String
)
