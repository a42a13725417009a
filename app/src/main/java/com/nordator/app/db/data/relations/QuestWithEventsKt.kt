/*
 * Extension helpers that find events and tickets and test features across the whole quest. The
 * helpers on a nullable receiver return false for a null quest.
 */
package com.nordator.app.db.data.relations

import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Ticket

fun QuestWithEvents.getEventById(id: String): Event? =
    this.list.firstOrNull {
        it.eventId == id
    }?.event

/**
 * Returns the first event not marked passed. If every event is passed it returns the last one,
 * which throws on an empty list.
 */
fun QuestWithEvents.getFirstUnpassedEvent(): EventsWithContent = this.list.firstOrNull {
    it.event.passedObservable.get() != true
} ?: this.list.last()

/**
 * Needs some event with an answer and some event whose isButton is false, but these need not be
 * the same event.
 */
fun QuestWithEvents?.hasQuiz(): Boolean = this?.list?.firstOrNull {
    it.event.data?.answer != null
} != null && this?.list?.firstOrNull { it.event.data?.isButton == false } != null

fun QuestWithEvents?.hasHints(): Boolean = this?.list?.firstOrNull {
    it.directions.isNotEmpty()
}.let { e ->
    if (e == null) this?.list?.firstOrNull {
        it.stickers.isNotEmpty()
    } else e
} != null

fun QuestWithEvents?.hasGeo(): Boolean = this?.list?.firstOrNull {
    it.event.trigger?.geo != null
} != null

fun QuestWithEvents.ticket(): Ticket? = tickets.firstOrNull { it.id == this.quest.ticketsId }

fun QuestWithEvents.isFirst(content: EventsWithContent?): Boolean = list.firstOrNull()?.eventId == content?.eventId

fun QuestWithEvents.isLast(content: EventsWithContent?): Boolean = list.lastOrNull()?.eventId == content?.eventId
