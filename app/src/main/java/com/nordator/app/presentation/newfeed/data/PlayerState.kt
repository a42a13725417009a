/*
 * Pairs a quest code and a track id with a position in that track.
 */
package com.nordator.app.presentation.newfeed.data

data class PlayerState(
    val questCode: String,
    val trackId: String,
    val trackPosition: Long
)
