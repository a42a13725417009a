/*
 * Pairs a language code and name with that language's voices.
 */
package com.nordator.app.network.data.ondemand.response

data class LangsVoicesResponse(
    val code: String,
    val name: String,
    val voices: List<VoiceResponse>
)
