/*
 * Wraps the passenger list in a Serializable type so it can be serialized whole.
 */
package com.nordator.app.presentation.checkout.data

import java.io.Serializable

data class Reservations(val passengers: ArrayList<Passenger>): Serializable
