/*
 * Holds an image's id and URL together with an event id.
 */
package com.nordator.app.db.data.feed

data class Image(
    var id: Int? = null,
    var url: String? = null,
    var eventId: String? = null
)
