/*
 * Holds one piece of text, linked to a feed event by eventId.
 */
package com.nordator.app.db.data.feed

data class Text(
        var id: Int? = null,
        var text: String? = null,
        var eventId: String? = null
)
