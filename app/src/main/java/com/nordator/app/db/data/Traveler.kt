/*
 * Holds a traveler's optional id, ticket and names, all null by default.
 */
package com.nordator.app.db.data

data class Traveler(
    val id: Int? = null,
    val ticket: Ticket? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)
