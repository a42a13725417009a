/*
 * Immutable value that holds three non-null strings for full name, email and phone.
 */
package com.nordator.app.presentation.screens.checkout.data

data class Customer(
    val fullName: String,
    val email: String,
    val phone: String
)
