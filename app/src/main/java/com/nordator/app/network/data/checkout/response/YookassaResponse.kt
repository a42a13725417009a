/*
 * Gson wrapper mapping the JSON "data" key to a YookassaCreated.
 */
package com.nordator.app.network.data.checkout.response

import com.google.gson.annotations.SerializedName

data class YookassaResponse(
    @SerializedName("data")
    val data: YookassaCreated
)
