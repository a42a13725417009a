package com.nordator.app.presentation.checkout.data

/**
 * Holds a timeslot's id, its hour-and-minute time and its capacity.
 */
data class StoreTimeslot(
    val id: Int,
    val time: TimeslotData,
    val capacity: Int,
)
