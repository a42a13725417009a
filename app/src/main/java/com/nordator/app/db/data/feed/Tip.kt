/*
 * Holds a tip's text for a feed event; eventId has no default.
 */
package com.nordator.app.db.data.feed

data class Tip(
        var id: Int? = null,
        var text: String? = null,
        var eventId: String?
)
