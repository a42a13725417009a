/*
 * Pairs each ticket status with its lowercase string form, held in status.
 */
package com.nordator.app.network.data.inventory

enum class TicketStatus(val status: String) {
    PENDING("pending"),

    DONE("done"),

    CANCELED("canceled"),

    ERROR("error")
}
