/*
 * Holds a customer's name, email and phone as required non-null strings.
 */
package com.nordator.app.presentation.checkout.data

data class Customer(
	val fullName: String,
	val email: String,
	val phone: String
)
