package com.nordator.app.db.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import com.nordator.app.db.converters.StringConverter
import com.nordator.app.db.data.Author
import com.nordator.app.db.data.City
import com.nordator.app.db.data.DateDB
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.Geo
import com.nordator.app.db.data.Product
import com.nordator.app.db.data.ProductWithCity
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.TicketProduct
import com.nordator.app.db.data.TimeDB
import com.nordator.app.db.data.Timeslot
import com.nordator.app.db.data.Tour
import com.nordator.app.db.data.Skip
import com.nordator.app.db.data.Trigger
import com.nordator.app.db.data.feed.Data
import com.nordator.app.db.data.feed.Image
import com.nordator.app.db.data.feed.Option
import com.nordator.app.db.data.feed.Sticker
import com.nordator.app.db.data.feed.Text
import com.nordator.app.db.data.feed.Tip
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import download.DownloadStatus
import app.db.insertRow
import app.db.updateRows
import java.util.Date

/**
 * The data access object of ApplicationDatabase.getStickerDao: the stored tours and their events.
 * Its queries are those of the tour relation loader (app.db.AppComponent's database form).
 */
class TourDao(@JvmField val database: RoomDatabase) {

    /**
     * Every stored tour with its events, its products (each with the city stored for it) and its
     * tickets, all keyed by the tour's row id.
     */
    fun getAllTours(): List<QuestWithEvents> = loadTours(TOURS, emptyList())

    /** The stored tour of a tour code, with its events, products and tickets; null when none is stored. */
    fun getTourByCode(code: String): QuestWithEvents? = loadTours("$TOURS WHERE `tour_code` = ?", listOf(code)).firstOrNull()

    /** One page of the stored tours, in row order. */
    fun getToursPage(limit: Int, offset: Int): List<QuestWithEvents> =
        loadTours("$TOURS ORDER BY `id` LIMIT ? OFFSET ?", listOf(limit, offset))

    /** The events stored for a tour code. */
    fun getEventsByCode(code: String): List<Event> =
        query(EVENTS.substringBefore(" WHERE") + " WHERE `cyleRo` = ?", listOf(code)) { readEvent(it) }

    /** A sticker of an event, as the tour's download stores it. */
    fun insert(sticker: Sticker): Long =
        database.insertRow("INSERT OR REPLACE INTO `Sticker` (`id`,`url`,`eventId`) VALUES (?,?,?)", sticker.id, sticker.url, sticker.eventId)

    /** A tour's download status (its integer code) and progress; the number of tours changed. */
    fun updateStatusAndLocation(code: String, status: DownloadStatus, progress: Int): Int =
        database.updateRows("UPDATE `Tour` SET `status` = ?, `progress` = ? WHERE `tour_code` = ?", status.ordinal, progress, code)

    /** The user's rating and review of a tour; the number of tours changed. */
    fun updateTourStatus(code: String, rating: Int, review: String): Int =
        database.updateRows("UPDATE `Tour` SET `rating` = ?, `review` = ? WHERE `tour_code` = ?", rating, review, code)

    /** A downloaded tour's map size (its tile region and style pack, in bytes); the number of tours changed. */
    fun updateTourCount(tourCount: Long, id: String): Int =
        database.updateRows("UPDATE `Tour` SET `media_size` = ? WHERE `tour_code` = ?", tourCount, id)

    /** Removes the stickers of an event. */
    fun clearRecords(eventId: String): Int = database.updateRows("DELETE FROM `Sticker` WHERE `eventId` = ?", eventId)

    fun deleteTour(code: String): Int = database.updateRows("DELETE FROM `Tour` WHERE `tour_code` = ?", code)

    fun deleteAllTourEntities(): Int = database.updateRows("DELETE FROM `Tour`")

    private fun loadTours(sql: String, args: List<Any>): List<QuestWithEvents> {
        val tours = query(sql, args) { readTour(it) }
        val events = loadEvents(tours.mapNotNull { it.id?.toLong() })
        return tours.map { tour ->
            val id = tour.id ?: -1
            val products = query(PRODUCTS, listOf(id)) { c ->
                Product(intOrNull(c, 0), stringOrNull(c, 1), stringOrNull(c, 2), intOrNull(c, 3), intOrNull(c, 4),
                    stringOrNull(c, 5), stringOrNull(c, 6), intOrNull(c, 7))
            }.map { product ->
                val city = query(CITIES, listOf(product.id ?: -1)) { c ->
                    City(c.getInt(0), stringOrNull(c, 1), stringOrNull(c, 2), intOrNull(c, 3))
                }.firstOrNull()
                ProductWithCity(product, city)
            }
            val tickets = query(TICKETS, listOf(id)) { c ->
                Ticket(
                    id = intOrNull(c, 0), name = c.getString(1), reservedCapacity = intOrNull(c, 2),
                    hasTour = boolOrNull(c, 3), hasTickets = boolOrNull(c, 4), ticketsUrl = stringOrNull(c, 5),
                    tourId = intOrNull(c, 6),
                    timeslot = Timeslot(date = DateDB(year = intOrNull(c, 7), month = intOrNull(c, 8), day = intOrNull(c, 9)),
                        time = TimeDB(hour = intOrNull(c, 10), minute = intOrNull(c, 11))),
                    product = TicketProduct(intOrNull(c, 12), mustKnow = stringOrNull(c, 13), prePurchase = stringOrNull(c, 14),
                        postPurchase = stringOrNull(c, 15), goodToKnow = stringOrNull(c, 16), usage = stringOrNull(c, 17))
                )
            }
            QuestWithEvents(tour, events[id.toLong()] ?: mutableListOf(), products.toMutableList(), tickets.toMutableList())
        }
    }

    private fun readTour(c: Cursor): Tour = Tour(
        id = intOrNull(c, 0), cyleRo = stringOrNull(c, 1), productId = intOrNull(c, 2), title = stringOrNull(c, 3),
        size = c.getLong(4), image = stringOrNull(c, 5), rating = intOrNull(c, 6), review = stringOrNull(c, 7),
        ticketsId = intOrNull(c, 8),
        // The status is stored as its integer code, the constant's ordinal (see CityDaoHolder.insert).
        status = intOrNull(c, 9)?.let { DownloadStatus.values().getOrNull(it) },
        progress = intOrNull(c, 10), isMuseum = boolOrNull(c, 11), link = stringOrNull(c, 12), qrCode = stringOrNull(c, 13),
        author = if ((14..16).all { c.isNull(it) }) null else Author(stringOrNull(c, 14), stringOrNull(c, 15), stringOrNull(c, 16))
    )

    /**
     * The events of each tour (by questId), each with its images, answer options, captions,
     * stickers and directions, which are keyed by the event's externalId.
     */
    fun loadEvents(questIds: Collection<Long>): Map<Long, MutableList<EventsWithContent>> {
        val result = questIds.associateWith { mutableListOf<EventsWithContent>() }
        if (questIds.isEmpty()) return result
        val events = query(EVENTS, questIds.toList()) { readEvent(it) }
        val keys = events.mapNotNull { it.externalId }.distinct()
        val images = children(IMAGES, keys) { Image(intOrNull(it, 0), stringOrNull(it, 1), stringOrNull(it, 2)) }
        val options = children(OPTIONS, keys) {
            Option(intOrNull(it, 0), stringOrNull(it, 1), it.getInt(2) != 0, stringOrNull(it, 3))
        }
        val texts = children(TEXTS, keys) { Text(intOrNull(it, 0), stringOrNull(it, 1), stringOrNull(it, 2)) }
        val stickers = children(STICKERS, keys) { Sticker(intOrNull(it, 0), stringOrNull(it, 1), stringOrNull(it, 2)) }
        val tips = children(TIPS, keys) { Tip(intOrNull(it, 0), stringOrNull(it, 1), stringOrNull(it, 2)) }
        events.forEach { event ->
            val key = event.externalId
            fun <T> of(map: Map<String?, List<T>>) = if (key != null) map[key].orEmpty().toMutableList() else mutableListOf()
            result[event.questId?.toLong()]?.add(
                EventsWithContent(event, of(images), of(options), of(texts), of(stickers), of(tips))
            )
        }
        return result
    }

    private fun <T> children(sql: String, keys: List<String>, read: (Cursor) -> T): Map<String?, List<T>> {
        if (keys.isEmpty()) return emptyMap()
        // Every child table has eventId as its last column.
        return query(sql, keys) { Pair(stringOrNull(it, it.columnCount - 1), read(it)) }
            .groupBy({ it.first }, { it.second })
    }

    private fun <T> query(sql: String, args: List<Any>, read: (Cursor) -> T): List<T> {
        // Statements ending in "IN (" take the arguments as their list.
        val full = if (sql.endsWith("IN (")) sql + args.joinToString(",") { "?" } + ")" else sql
        return database.query(full, args.toTypedArray()).use { cursor ->
            generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList()
        }
    }

    private fun readEvent(c: Cursor): Event {
        val skip = if ((13..15).all { c.isNull(it) }) null
        else Skip(boolOrNull(c, 13), intOrNull(c, 14), boolOrNull(c, 15))
        val geo = if ((17..19).all { c.isNull(it) }) null
        else Geo(doubleOrNull(c, 17), doubleOrNull(c, 18), intOrNull(c, 19))
        val trigger = if (c.isNull(16) && geo == null) null else Trigger(intOrNull(c, 16), geo)
        val data = if ((20..29).all { c.isNull(it) }) null
        else Data(
            stringOrNull(c, 20) ?: "", stringOrNull(c, 21), stringOrNull(c, 22), stringOrNull(c, 23),
            stringOrNull(c, 24), boolOrNull(c, 25), stringOrNull(c, 26), intOrNull(c, 27),
            stringOrNull(c, 28), c.getInt(29) != 0
        )
        return Event(
            id = c.getInt(0),
            externalId = stringOrNull(c, 1),
            bonus = intOrNull(c, 2),
            order = intOrNull(c, 3),
            title = stringOrNull(c, 4),
            types = stringOrNull(c, 5)?.let { ArrayList(StringConverter.parseStringList(it)) },
            nextButtonText = stringOrNull(c, 10),
            questId = intOrNull(c, 11),
            cyleRo = stringOrNull(c, 12),
            skip = skip,
            trigger = trigger,
            data = data,
            firstSeen = if (c.isNull(9)) null else Date(c.getLong(9))
        ).apply {
            skippedObservable.set(c.getInt(6) != 0)
            passedObservable.set(c.getInt(7) != 0)
            hintsUsedObservable.set(intOrNull(c, 8) ?: 0)
        }
    }

    private fun stringOrNull(c: Cursor, i: Int) = if (c.isNull(i)) null else c.getString(i)
    private fun intOrNull(c: Cursor, i: Int) = if (c.isNull(i)) null else c.getInt(i)
    private fun doubleOrNull(c: Cursor, i: Int) = if (c.isNull(i)) null else c.getDouble(i)
    private fun boolOrNull(c: Cursor, i: Int) = if (c.isNull(i)) null else c.getInt(i) != 0

    private companion object {
        const val TOURS = "SELECT `id`,`tour_code`,`productId`,`title`,`media_size`,`image`,`rating`,`review`,`ticketsId`,`status`,`progress`,`is_museum`,`link`,`qr_code`,`avatar`,`name`,`nickname` FROM `Tour`"
        const val PRODUCTS = "SELECT `id`,`slug`,`product_title`,`durationMin`,`durationMax`,`category`,`preview`,`questId` FROM `Product` WHERE `questId` = ?"
        const val CITIES = "SELECT `id`,`name`,`slug`,`productId` FROM `City` WHERE `productId` = ?"
        const val TICKETS = "SELECT `ticket_id`,`name`,`reservedCapacity`,`hasTour`,`hasTickets`,`ticketsUrl`,`tour_id`,`year`,`month`,`day`,`hour`,`minute`,`ticket_product_id`,`mustKnow`,`prePurchase`,`postPurchase`,`goodToKnow`,`usage` FROM `Ticket` WHERE `tour_id` = ?"
        const val EVENTS = "SELECT `id`,`externalId`,`bonus`,`order`,`title`,`type`,`skipped`,`passed`,`hints_used`,`firstSeen`,`next_button`,`questId`,`cyleRo`,`skipallow`,`skippenalty`,`skipused`,`triggertime`,`triggergeolat`,`triggergeolon`,`triggergeoradius`,`data_id`,`html`,`text`,`ratio`,`audio`,`autoplay`,`video`,`answer`,`user_answer`,`is_right_answers` FROM `Event` WHERE `questId` IN ("
        const val IMAGES = "SELECT `id`,`url`,`eventId` FROM `Image` WHERE `eventId` IN ("
        const val OPTIONS = "SELECT `id`,`option`,`attempt_wasted`,`eventId` FROM `Option` WHERE `eventId` IN ("
        const val STICKERS = "SELECT `id`,`url`,`eventId` FROM `Sticker` WHERE `eventId` IN ("
        const val TEXTS = "SELECT `id`,`text_field`,`eventId` FROM `Text` WHERE `eventId` IN ("
        const val TIPS = "SELECT `id`,`text_field`,`eventId` FROM `Tip` WHERE `eventId` IN ("
    }
}
