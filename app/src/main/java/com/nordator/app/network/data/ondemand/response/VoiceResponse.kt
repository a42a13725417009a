/*
 * Describes one voice by id, name and provider, with an optional nullable sample.
 */
package com.nordator.app.network.data.ondemand.response

data class VoiceResponse(
    val id: String,
    val name: String,
    val provider: String,
    val sample: String?
)
