/*
 * Turns a downloaded quest description into database rows and a list of media files to fetch, then
 * starts an offline map download for the quest's area. prepareQuestDownload inserts the tour first
 * so its row id can link products, tickets and events. It then walks each event's visible content,
 * where processContent and its helpers write child rows and record each remote file with the local
 * path it should be saved to. The event being built sits in a shared field that the content
 * helpers fill in, so it must be set before its content is processed. The media lists, the event
 * list and the pending tile region task live on the instance and persist between calls.
 */
package app.database.migrations

import android.content.Context
import android.net.Uri
import com.google.gson.internal.LinkedTreeMap
import com.mapbox.bindgen.Value
import com.mapbox.common.Cancelable
import com.mapbox.common.NetworkRestriction
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileRegionLoadOptions
import com.mapbox.common.TileStore
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.GlyphsRasterizationMode
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.ResourceOptions
import com.mapbox.maps.StylePackLoadOptions
import com.mapbox.maps.TilesetDescriptorOptions
import com.nordator.app.R
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.*
import com.nordator.app.db.data.City
import com.nordator.app.db.data.DateDB
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.OfflineDownloaderEntity
import com.nordator.app.db.data.Product
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.TicketProduct
import com.nordator.app.db.data.TimeDB
import com.nordator.app.db.data.Timeslot
import com.nordator.app.db.data.Tour
import com.nordator.app.db.data.Type
import com.nordator.app.db.data.feed.Image
import com.nordator.app.db.data.feed.Option
import com.nordator.app.db.data.feed.Sticker
import com.nordator.app.db.data.feed.Text
import com.nordator.app.db.data.feed.Tip
import com.nordator.app.network.data.download.Content
import com.nordator.app.network.data.download.Events
import com.nordator.app.network.data.download.Quest
import com.nordator.app.network.data.download.toDBTrigger
import app.event.coroutines.getTicketFilePath
import strings.cleanText
import tiles.TileRegionCallback
import java.io.File

class QuestOfflineDownloader(
    override val context: Context,
    val database: ApplicationDatabase
) : QuestDownloadSource {

    lateinit var stylePackTask: Cancelable
    /**
     * Assigned only when the quest has boundaries; because it is lateinit, reading it before that
     * throws.
     */
    lateinit var tileRegionTask: Cancelable

    /**
     * mediaUrls and mediaNames are parallel lists. addMediaEntry appends the local file path to
     * mediaUrls and the cleaned remote address to mediaNames at the same time, so index i in one
     * matches index i in the other.
     */
    private val mediaUrls = arrayListOf<String>()
    private val mediaNames = arrayListOf<String>()
    private val captionUrls = arrayListOf<String>()
    /**
     * Events are collected here across the whole quest and inserted in one batch at the end of
     * prepareQuestDownload. Nothing here clears the list.
     */
    private val eventList = arrayListOf<Event>()
    /**
     * The event currently being built. processContent and addChoiceOptions write into its data, so
     * it has to be assigned before any content of that event is processed.
     */
    private lateinit var eventToSave: Event

    /**
     * Maps a remote address to a file inside a folder named after the upper-cased quest id, under
     * the external files folder or, when that is unavailable, internal storage. For example, quest
     * "q1" and a cleaned url ending in /b/pic.png give <files>/Q1/pic.png.
     */
    private fun buildLocalPath(questId: String, originalUrl: String?): String {
        // Only the last two "/"-separated parts are kept. When there are two, the second one
        // becomes the file name (the url's last segment, as the download names the file); otherwise the first one is used.
        val uriPathSegments = originalUrl?.cleanText()?.split("/")?.takeLast(2)

        val parentFolder = context.getExternalFilesDir(null) ?: context.filesDir

        val imagesDir = File(parentFolder, questId.uppercase()).apply {
            parentFile?.listFiles()
            // mkdirs makes sure the returned path's folder exists; later calls leave an existing
            // folder as it is.
            mkdirs()
        }

        // Google place photos are named after their photo reference, cut to 32 characters as the
        // download names the file
        val fileName = when {
            originalUrl?.startsWith("https://maps.googleapis.com/maps/api/place/photo") == true -> "${Uri.parse(originalUrl).getQueryParameter("photo_reference")?.take(32)}.jpg"
            (uriPathSegments?.size ?: 0) > 1 -> uriPathSegments?.get(1)
            else -> uriPathSegments?.get(0)
        }

        // With no file name the target is the folder itself, which passes the check below, so the
        // folder path comes back.
        val target = File(imagesDir, fileName ?: "")
        val basePath = imagesDir.canonicalPath
        val targetPath = target.canonicalPath
        // Canonical paths resolve segments such as "..", so a name leading outside the quest
        // folder fails this check and the folder path is returned instead.
        return if (targetPath == basePath || targetPath.startsWith(basePath + File.separator)) {
            target.absolutePath
        } else {
            imagesDir.absolutePath
        }
    }

    /**
     * Dispatches one visible content block by its type. Images, captions and choice options are
     * linked to the current event. Stickers and directions are linked to the next event, so on the
     * last event their event id is null. Audio, text, html and the choice answer go onto
     * eventToSave's data rather than into rows of their own, and unknown types are ignored.
     */
    private suspend fun processContent(
        content: Content,
        currentEvent: Events,
        nextEvent: Events?,
        questId: String
    ) {
        when (content.contentType) {
            Type.IMAGE.value -> {
                (content.data as? ArrayList<*>)?.forEach { item ->
                    val imageUrl = item as? String
                    addImageWithCaptions(content, currentEvent, questId, imageUrl)
                }
                content.captions?.forEach { caption ->
                    database.textDao.insert(Text(text = caption, eventId = currentEvent.id))
                }
            }
            Type.AUDIO.value -> {
                // Only a non-empty list is handled, and only its first element becomes the audio
                // file.
                if ((content.data as? ArrayList<*>)?.isNotEmpty() == true) {
                    val audioUrl = firstContentString(content)
                    addMediaEntry(mediaNames, mediaUrls, audioUrl ?: "", buildLocalPath(questId, audioUrl ?: ""))
                    eventToSave.data?.audio = buildLocalPath(questId, firstContentString(content) ?: "")
                }
            }
            Type.TEXT.value -> {
                eventToSave.data?.text = content.data.toString()
            }
            Type.HTML.value -> {
                eventToSave.data?.html = content.data as? String
            }
            Type.CHOICE.value -> {
                addChoiceOptions(content, currentEvent)
            }
            Type.STICKER.value -> {
                // A non-list payload returns from processContent altogether; since this is the
                // last step for the block, nothing else is skipped.
                val list = content.data as? ArrayList<*> ?: return
                list.forEach { item ->
                    val stickerUrl = item as? String
                    addMediaEntry(mediaNames, mediaUrls, stickerUrl, buildLocalPath(questId, stickerUrl))
                    val sticker = Sticker(
                        url = buildLocalPath(questId, stickerUrl),
                        eventId = nextEvent?.id
                    )
                    database.stickerDao.insert(sticker)
                }
            }
            Type.DIRECTIONS.value -> {
                val list = content.data as? ArrayList<*> ?: return
                list.forEach { item ->
                    val directionText = item as? String
                    val tip = Tip(text = directionText, eventId = nextEvent?.id)
                    database.tipDao.insert(tip)
                }
            }
        }
    }

    /**
     * Registers one image for download and inserts an Image row whose url is the local path, not
     * the remote address.
     */
    private suspend fun addImageWithCaptions(
        content: Content,
        event: Events,
        questId: String,
        imageUrl: String?
    ) {
        addMediaEntry(mediaNames, mediaUrls, imageUrl, buildLocalPath(questId, imageUrl))
        database.imageDao.insert(
            Image(
                url = buildLocalPath(questId, imageUrl),
                eventId = event.id
            )
        )
    }

    /**
     * Expects data to be a Gson map, so any other type makes the cast throw. Gson reads JSON
     * numbers as Double, hence the conversion: 2.0 becomes answer 2. Without an options list only
     * the answer is stored.
     */
    private suspend fun addChoiceOptions(content: Content, events: Events) {
        val map = content.data as LinkedTreeMap<*, *>
        eventToSave.data?.answer = (map["answer"] as? Double)?.toInt()

        val optionsList = map["options"] as? ArrayList<*> ?: return

        optionsList.forEach { option ->
            val optionStr = option as? String
            val option = Option(option = optionStr, eventId = events.id)
            database.optionDao.insert(option)
        }
    }

    override suspend fun prepareQuestDownload(quest: Quest, questId: String): OfflineDownloaderEntity {

        /** TOUR */
        val tour = Tour(
            cyleRo = questId,
            productId = quest.products?.firstOrNull()?.id,
            title = quest.title,
            size = quest.mediaSize ?: 0L,
            image = quest.image,
            ticketsId = quest.tickets?.firstOrNull()?.id,
            author = quest.author,
            isMuseum = quest.isMuseum,
            link = quest.link,
            qrCode = quest.qrCode
        )

        // insert returns the new row id as a Long, narrowed here to Int.
        val tourId = database.tourDao.insert(tour).toInt()
        val tourProducts = quest.products?.map {
            Product(it.id ?: 0, it.slug, it.title, it.durationMin, it.durationMax, it.category, it.preview, tourId)
        }

        // Every product is mapped, but only the last one is inserted below; a missing or empty
        // list inserts a default Product.
        val productToDisplay = tourProducts?.lastOrNull()

        // Each city carries the id of the product it came from; a missing city gets id 0.
        val citiesList = quest.products?.map {
            City(it.city?.id ?: 0, it.city?.name, it.city?.slug, it.id)
        }

        saveTickets(quest, tour, tourId)

        // With four events, indexes 1 and 2 keep their triggers while 0 and 3 get null; with one
        // or two events no trigger is kept at all.
        quest.events?.forEachIndexed { index, events ->
            val skipValue = events.skip?.toDBSkip()
            // neither the first nor the last event keeps its trigger
            val triggerValue = when (index) {
                0 -> null
                in 1 until ((quest.events?.size ?: 1) - 1) -> events.trigger?.toDBTrigger()
                else -> null
            }

            val nextEvent = quest.events?.getOrNull(index + 1)

            eventToSave = Event(
                externalId = events.id, skip = skipValue, order = events.order, title = events.title,
                trigger = triggerValue, nextButtonText = events.nextButtonText,
                questId = tourId, cyleRo = questId
            )

            val types = arrayListOf<String>()

            // Invisible blocks are skipped and left out of types, which lists the processed types
            // in content order.
            events.content.forEach {
                if (it.visible == true) {
                    processContent(it, events, nextEvent, questId)
                    types.add(it.contentType)
                }
                // Runs once per content block, visible or not, so an event with no content never
                // has its data id set.
                eventToSave.data?.id = events.id ?: ""
            }

            eventToSave.types = types
            eventList.add(eventToSave)
        }

        // Cities, the product and the events are written only after every event has been
        // processed; tickets were already saved above.
        database.cityDao.insert(citiesList ?: emptyList())

        database.productDao.insert(productToDisplay ?: Product())
        database.eventDao.insert(eventList)

        // Map tiles are only requested when the quest has boundaries; missing coordinates default
        // to 0.0.
        quest.boundaries?.let {
            val coordinates = CoordinateBounds(
                Point.fromLngLat(it.coordinates?.min?.lng ?: 0.0, it.coordinates?.min?.lat ?: 0.0), // southwest
                Point.fromLngLat(it.coordinates?.max?.lng ?: 0.0, it.coordinates?.max?.lat ?: 0.0) // northeast
            )

            val stylePackOptions = StylePackLoadOptions.Builder()
                .glyphsRasterizationMode(GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY)
                .acceptExpired(false)
                .build()

            val path = context.externalCacheDir?.absolutePath ?: ""
            // The tile store lives in the external cache folder, or at an empty path if that
            // folder is unavailable.
            val tileStore = TileStore.create(path)
            tileStore.setOption("mapbox-access-token", com.mapbox.common.TileDataDomain.MAPS, Value(context.getString(R.string.mapbox_access_token)))

            val resourceOptions =
                    ResourceOptions.Builder().
                            tileStore(tileStore).
                            accessToken(context.getString(R.string.mapbox_access_token)).
                            dataPath(context.externalCacheDir?.absolutePath).
                            build()

            val offlineManager = OfflineManager(resourceOptions)
            // Tiles for this style are requested from zoom 0 to 16 at a pixel ratio of 5.
            val tilesetDescriptor = offlineManager.createTilesetDescriptor(
                TilesetDescriptorOptions.Builder()
                    .styleURI("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41")
                    .pixelRatio(5.0f)
                    .minZoom(0)
                    .maxZoom(16)
                    .build()
            )

                // The variable names do not match the corners: southwest holds (west, north), and
                // northwest holds the bounds' southwest corner. For min (10, 50) and max (11, 51)
                // as (lng, lat), the ring below runs (10,51), (11,51), (11,50), (10,50) and closes
                // back on (10,51).
                val southwest = Point.fromLngLat(coordinates.west(), coordinates.northeast.latitude())
                val northeast = coordinates.northeast
                val southeast = Point.fromLngLat(coordinates.east(), coordinates.southwest.latitude())
                val northwest = coordinates.southwest

                // The box spans from the bounds' southwest corner to their northeast corner.
                val box = com.mapbox.geojson.BoundingBox.fromPoints(northwest, northeast)

                val points = arrayOf(
                    southwest,
                    northeast,
                    southeast,
                    northwest,
                    southwest
                )

            val regionGeometry = Polygon.fromLngLats(
                listOf(points.asList()), box
            )

            val tileRegionLoadOptions = TileRegionLoadOptions.Builder()
                .geometry(regionGeometry)
                .descriptors(listOf(tilesetDescriptor))
                .acceptExpired(false)
                    .networkRestriction(NetworkRestriction.NONE)
                    .build()

                // loadTileRegion works asynchronously, so this method returns before any tiles
                // arrive. The Cancelable is kept in tileRegionTask, and the callback receives this
                // downloader, the offline manager, the style pack options and the quest id.
                tileRegionTask = tileStore.loadTileRegion("region_$questId", tileRegionLoadOptions, null, TileRegionCallback(this@QuestOfflineDownloader, offlineManager, stylePackOptions, questId))
            }

        // The entity receives the instance's own lists, not copies.
        return OfflineDownloaderEntity(mediaUrls, mediaNames, captionUrls, questId)
    }

    /**
     * Returns the first list element, or the string itself, cleaned; any other data gives an empty
     * string, so the result is never null.
     */
    private fun firstContentString(content: Content): String? {
        val data = content.data
        return when {
            data is ArrayList<*> && data.size > 0 -> data[0].toString().cleanText()
            data is String -> data.cleanText()
            else -> ""
        }
    }

    /**
     * For each ticket, records its file for download under the path from getTicketFilePath. It
     * then inserts a Ticket row holding that local path, the venue name (empty if missing), a
     * timeslot from the ticket's date and time, and the tour's row id. tour.ticketsId is
     * overwritten on the in-memory object each time, so it ends with the last ticket's id.
     */
    private suspend fun saveTickets(quest: Quest, tour: Tour, tourId: Int) {
        quest.tickets?.forEach {
            tour.ticketsId = it.id
            val ticketsUrl = it.ticketsUrl

            val ticketFilePath = getTicketFilePath(context, it.ticketsUrl?.cleanText() ?: "")
            addMediaEntry(mediaNames, mediaUrls, ticketsUrl, ticketFilePath)

            val ticketsProduct = TicketProduct(
                it.id,
                mustKnow = it.product?.mustKnow,
                prePurchase = it.product?.prePurchase,
                postPurchase = it.product?.postPurchase,
                goodToKnow = it.product?.goodToKnow,
                usage = it.product?.usage
            )

            var date = DateDB(year = it.timeslot?.date?.year, month = it.timeslot?.date?.month, day = it.timeslot?.date?.day)
            var time = TimeDB(hour = it.timeslot?.time?.hour, minute = it.timeslot?.time?.minute)

            val timeslot = Timeslot(date = date, time = time)

            val ticket = Ticket(it.id, it.product?.venueName ?: "", it.reservedCapacity, timeslot = timeslot, product = ticketsProduct, ticketsUrl = ticketFilePath, tourId = tourId)
            database.ticketDao.insert(ticket)
        }
    }

    companion object {
        /**
         * Deduplicates on the local path: a file already listed is not added again, and both lists
         * grow together so they stay aligned. Two images with the same remote address map to the
         * same path and are listed only once.
         */
        private fun addMediaEntry(mediaNames: ArrayList<String>, mediaUrls: ArrayList<String>, mediaName: String?, mediaUrl: String) {
            if (!mediaUrls.contains(mediaUrl)) {
                mediaNames.add(mediaName?.cleanText() ?: "")
                mediaUrls.add(mediaUrl)
            }
        }
    }

}
