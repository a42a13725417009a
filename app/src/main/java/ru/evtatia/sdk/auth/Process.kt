package ru.evtatia.sdk.auth

import org.threeten.bp.OffsetDateTime

/**
 * A server-side sign-in process at one of its steps: its id, when it expires, and whether its
 * screen goes onto the back stack.
 */
interface Process {
    val id: String
    val expireAt: OffsetDateTime
    val addToBackStack: Boolean
}
