/*
 * Pairs a timeslot id with its time data and capacity.
 */
package com.nordator.app.presentation.screens.checkout.data

data class StoreTimeslot(
    val id: Int,
    val time: TimeslotData,
    val capacity: Int
)
