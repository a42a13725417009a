/*
 * Pairs one event with a mutable list of its hint rows.
 */
package com.nordator.app.db.data.relations

import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Hint

data class EventWithHints(
        val event: Event,

        var content: MutableList<Hint>
)
