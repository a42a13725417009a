package com.nordator.app.db.data

import androidx.databinding.ObservableField
import com.nordator.app.db.data.feed.Data
import java.util.Date

/**
 * One stop (event) of a stored tour, as the Event table holds it: id is the row id, externalId
 * the server's event id, questId the tour row and cyleRo the tour's code; skip, trigger and data
 * are stored embedded. The observables carry the player's progress on the event.
 */
data class Event(
    var id: Int? = null,
    var externalId: String? = null,
    var bonus: Int? = null,
    var order: Int? = null,
    var title: String? = null,
    var types: ArrayList<String>? = null,
    var nextButtonText: String? = null,
    var questId: Int? = null,
    var cyleRo: String? = null,
    var skip: Skip? = null,
    var trigger: Trigger? = null,
    var data: Data? = Data(),
    var firstSeen: Date? = null
) {
    val passedObservable = ObservableField(false)
    val skippedObservable = ObservableField(false)
    val hintsUsedObservable = ObservableField(0)
    val bonusPointsObservable = ObservableField(0)
    var hintsTotal: Int = 0

    /** Set by Tour.init on the last event of each geo group but the tour's final one. */
    var lastInGroup: Boolean = false

    /** Set while the quiz page puts a saved answer back; its check clears it. */
    var quizRestored: Boolean = false

    /** Set when the user stands inside the event's geofence (the map) or picks its marker: it may play at once. */
    var canPlayImmediately: Boolean = false

    /** The event's row id as text, as the player's stats and its quest lookups name it. */
    val eventId: String
        get() = id.toString()

    /** Ties the event to its tour's code (Tour.init hands in the tour's cyleRo) and readies its content (Data.init: the page's htmlSafe, the quiz's options). */
    fun init(code: String) {
        cyleRo = code
        data?.init(passedObservable, skippedObservable, hintsTotal > 0 && (hintsUsedObservable.get() ?: 0) >= hintsTotal)
    }
}
