package com.nordator.app.network.data.checkout.response

/**
 * state holds the lowercase wire value that isDone/isPending compare against.
 */
internal enum class Status(val state : String) {
    Done("done"),
    PENDING("pending"),
    CANCELED("canceled"),
}
