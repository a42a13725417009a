/*
 * Groups a tour with its events, products and tickets. uniteData first makes each event copy its
 * content into its data, then replaces the tour's event list and tickets with these.
 */
package com.nordator.app.db.data.relations

import com.nordator.app.db.data.ProductWithCity
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.Tour
import com.nordator.app.db.data.Type

data class QuestWithEvents(
        val quest: Tour,

        val list: MutableList<EventsWithContent>,

        var products: MutableList<ProductWithCity>,

        var tickets: MutableList<Ticket>
) {
    fun uniteData() {
        quest.eventSafe = ArrayList(list.map { it.uniteData(); it.event })
        quest.productsSafe.addAll(products)
        quest.tickets = tickets
        quest.hasProducts = products.isNotEmpty()
    }

    /**
     * Counts choice-typed events, unlike hasQuiz, which also requires answer options.
     */
    val quizCount: Int
        get() = list.filter { it.event.types?.contains(Type.CHOICE.value) == true }.size
}
