/*
 * Holds an image URL for a feed event; the caller must always pass eventId.
 */
package com.nordator.app.db.data.feed

data class Sticker(
        var id: Int? = null,
        var url: String? = null,
        var eventId: String?
)
