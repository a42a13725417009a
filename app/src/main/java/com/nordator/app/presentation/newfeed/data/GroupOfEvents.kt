/*
 * Treats a list of events as one unit. It builds a label from their one-based order numbers, takes
 * the location of the first event whose trigger has a geo, and counts the group as passed only
 * when every event is passed. Equality and hashing use only the events.
 */
package com.nordator.app.presentation.newfeed.data

import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Geo

data class GroupOfEvents(
    val events: ArrayList<Event> = arrayListOf()
) {
    /**
     * This is computed once at construction, so events added to the list later do not change it.
     */
    val geo: Geo? =
        events.firstOrNull { it.trigger?.geo != null }?.trigger?.geo

    var totalEventsInTour: Int = 0

    fun getLabel(): String {
        return when (events.size) {
            // One event with order 2 gives "3". Events with orders 2 to 4 give "3-5".
            1 -> events.firstOrNull()?.order?.plus(1).toString()
            else -> "${events.firstOrNull()?.order?.plus(1)}-${events.lastOrNull()?.order?.plus(1)}"
        }
    }

    // An empty group is not considered passed
    fun isGroupPassed(): Boolean {
        return events.isNotEmpty() && events.all { it.passedObservable.get() == true }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupOfEvents) return false

        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        return events.hashCode()
    }

    override fun toString(): String {
        return "GroupOfEvents(events=$events)"
    }

}
