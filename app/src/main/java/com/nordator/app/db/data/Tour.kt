/*
 * Holds a tour's raw data and, through init, derives display fields from it: the ticket list,
 * booking status, preview image, progress and rating state. init reads eventSafe, tickets,
 * productsSafe and the constructor fields, so they must be filled before it runs. Its last step
 * groups events around geo-triggered ones. composeAllGeoEvents opens one group per geo event, and
 * setGroupsOfEvents then extends each group with the following events, up to the next group or the
 * end of the tour. Groups hold the same Event objects as eventSafe, so lastInGroup flags set here
 * change those events.
 */
package com.nordator.app.db.data

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.nordator.app.presentation.newfeed.data.GroupOfEvents
import com.nordator.app.presentation.newfeed.data.RouteData
import download.DownloadStatus

data class Tour(
    var id: Int? = null,
    var cyleRo: String? = null,
    var productId: Int? = null,
    var title: String? = null,
    var size: Long = 0,
    var image: String? = null,
    var rating: Int? = null,
    var review: String? = null,
    var ticketsId: Int? = null,
    var status: DownloadStatus? = null,
    var progress: Int? = null,
    var isMuseum: Boolean? = null,
    var link: String? = null,
    var qrCode: String? = null,
    val author: Author? = null
) {
    var eventsCount: Int = 0

    var eventsFinishedSafe: Int = 0

    var hasProducts: Boolean = false

    var hasTickets: Boolean = false

    var preview: String? = null

    var progressSafe: Int = 0

    var ticketDownloaded: Boolean? = null

    var products: List<Product>? = listOf()

    var tickets: List<Ticket>? = listOf()

    var titleSafe: String = ""

    var productsSafe: ArrayList<ProductWithCity> = ArrayList()

    var eventSafe: ArrayList<Event> = ArrayList()

    var ticketsSafe: ArrayList<Ticket> = ArrayList()

    val ratingSafe = ObservableField<Float?>(0.0f)

    val reviewSafe = ObservableField<String?>()

    val ratedAndReviewed = ObservableField(false)

    var groupedEventByGeo: ArrayList<GroupOfEvents> = ArrayList()

    var bookingStatus: String = ""

    val listOfRouteData = ObservableArrayList<RouteData>()

    fun init() {
        eventSafe.forEach { it.init("${cyleRo ?: ""}") }
        eventsCount = eventSafe.size
        tickets?.let { ticketsSafe.addAll(it) }
        ticketsSafe.forEach { ticket ->
            val ticketUrl = ticket.ticketsUrl.isNullOrEmpty()
            // Only a URL whose text after the last dot is exactly "pdf" counts: "a/b.pdf" gives
            // true, while "a/b.PDF" or a null URL gives false.
            val ticketsExtension = ticket.ticketsUrl?.split(".")?.lastOrNull() == "pdf"
            ticket.ticketAttached = !ticketUrl && ticketsExtension
            ticket.init()
        }
        val ticket = ticketsSafe.firstOrNull()
        val ticketsUrl = ticket?.ticketsUrl
        // Only the first ticket decides: if it has a URL the status is "done", if it has none the
        // status is "pending", and with no tickets it is "done".
        bookingStatus = if (ticket != null && !ticketsUrl.isNullOrEmpty()) "done" else if (ticketsSafe.isNotEmpty()) "pending" else "done"
        // Both null and -1 mean no downloaded ticket.
        ticketDownloaded = ticketsId != -1 && ticketsId != null
        preview = if (hasProducts) {
            val previewImage = productsSafe.firstOrNull()?.product?.previewImage
            previewImage ?: image
        } else {
            image
        }
        titleSafe = title ?: ""
        val firstEventOrder = eventSafe.firstOrNull { it.passedObservable.get() == false }?.order?.toFloat()
        // Uses the order of the first unpassed event, so order 2 in an 8-event tour gives 25; if
        // every event has passed, the result is 100.
        progressSafe = firstEventOrder?.let { ((it / eventSafe.size.toFloat()) * 100).toInt() } ?: 100
        val lastFinishedEvent = eventSafe.firstOrNull { it.passedObservable.get() == false }
        // Gives the order of the first unpassed event, or eventsCount when all events have passed.
        eventsFinishedSafe = lastFinishedEvent?.order ?: eventsCount
        ratingSafe.set(rating?.toFloat())
        reviewSafe.set(review)
        ratedAndReviewed.set((rating ?: 0) > 0)

        setGroupsOfEvents()
    }

    private fun setGroupsOfEvents() {
        composeAllGeoEvents()
        groupedEventByGeo.forEachIndexed { index, it ->
            if (index == 0) {
                /* we are at index 0
        -> If we have events without a geo and its order is lower than the one
        of the first event of the group,
          we add them to the group
        -> if we have at most one event or one geo group, we add the events from index 2
          up to the last one (excluded) there
        -> otherwise we add the events that lay between this geo and the next one
     */
                val beforeEventWithoutGeo = eventSafe.filter { event ->
                    event.trigger?.geo == null && (event.order ?: 0) < (it.events.firstOrNull()?.order
                        ?: 0)
                }
                // Non-geo events before the first geo event go to the front of the first group,
                // and an event with a null order counts as order 0.
                it.events.addAll(0, beforeEventWithoutGeo)

                // With one event or one group there is no next group to slice up to. For 5 events
                // this appends list positions 2 and 3, and for 1 event subList(0, 0) adds nothing.
                if (eventSafe.size <= 1 || groupedEventByGeo.size <= 1) {
                    val safeIndexToInsert =
                        it.events.lastIndex + 1
                    val toInsert = eventSafe.subList(minOf(2, eventSafe.size - 1), eventSafe.size - 1)
                    it.events.addAll(safeIndexToInsert, toInsert)
                } else {
                    // The prepended count gives the position of the group's own geo event inside
                    // its list.
                    composeEventsUntilNextGeo(it, beforeEventWithoutGeo.size, index)
                }
            } else if (index == groupedEventByGeo.lastIndex) {
                composeAllRecentEvents(it)
            } else {
                composeEventsUntilNextGeo(it, 0, index)
            }
        }
    }

    // Starts a new group for every event (by order) whose trigger has a geo
    private fun composeAllGeoEvents() {
        // The range includes eventsCount, and orders with no matching event are skipped because
        // find returns null.
        for (i in 0..eventsCount) {
            val firstEventWithGeoIn = eventSafe.find { it.order == i }
            val isEventWithGeoIn = firstEventWithGeoIn?.trigger?.geo != null
            if (isEventWithGeoIn) {
                val groupOfEvents = GroupOfEvents().apply {
                    totalEventsInTour = eventsCount
                    val eventToAdd = eventSafe.find { it.order == i } ?: Event()
                    this.events.add(eventToAdd)
                }
                groupedEventByGeo.add(groupOfEvents)
            }
        }
    }

    // Adds the events lying between this group's event and the first event of the next group
    private fun composeEventsUntilNextGeo(it: GroupOfEvents, arraySize: Int, index: Int) {
        val lastInGroup = it.events[arraySize]
        val firstInGroup = groupedEventByGeo[index + 1].events.firstOrNull()
        val fromIndex = eventSafe.indexOf(lastInGroup) + 1
        // Both positions come from eventSafe's list order, so a slice follows event order only
        // when eventSafe is sorted by order.
        val toIndex = eventSafe.indexOf(firstInGroup)
        // Reduces to fromIndex <= toIndex <= size. With geo events at positions 1 and 4, it adds
        // positions 2 and 3.
        if (fromIndex in fromIndex..toIndex && toIndex in toIndex..eventSafe.size) {
            it.events.addAll(eventSafe.subList(fromIndex, toIndex))
        }
        val lastEventInGroup = it.events.lastOrNull()
        // The tour's final event (order eventsCount - 1) is never flagged here.
        if (lastEventInGroup?.order != eventsCount - 1) {
            it.events.lastOrNull()?.lastInGroup = true
        }
    }

    // Adds every event from the group's first event up to the end of the tour
    private fun composeAllRecentEvents(it: GroupOfEvents) {
        val lastInGroup = it.events.firstOrNull()
        val fromIndex = eventSafe.indexOf(lastInGroup)
        // An event that is not found gives -1, which fails this range check, so the group stays as
        // it is.
        if (fromIndex in 0..eventSafe.size) {
            it.events.addAll(eventSafe.subList(fromIndex + 1, eventSafe.size))
        }
        it.events.lastOrNull()?.lastInGroup = false
    }
}
