package com.nordator.app.network.data.checkout.response

/**
 * Private to this file and not referenced here; state holds the lowercase wire value.
 */
private enum class Status(val state : String) {
    Done("done"),
    PENDING("pending"),
    CANCELED("canceled"),
}
