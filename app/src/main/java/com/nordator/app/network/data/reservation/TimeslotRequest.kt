/*
 * Wraps a single integer timeslot value in a one-field data class.
 */
package com.nordator.app.network.data.reservation

data class TimeslotRequest(val timeslot: Int)
