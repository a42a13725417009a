package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.EventStatsService
import api.BookingApi as RemoteApi
import api.StoreApi
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.db.*
import com.nordator.app.db.data.Ticket
import com.nordator.app.db.data.checkout.BookingInfoEntity
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.network.data.inventory.response.toEntity
import java.io.File
import java.util.Date
import com.nordator.app.db.data.EventStat
import com.nordator.app.network.data.feed.request.EventStatsRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import download.DownloadStatus
import com.nordator.app.network.data.PaginationResponse
import com.nordator.app.network.data.inventory.response.InventoryResponse
import com.nordator.app.presentation.common.data.InventoryItem
import network.fetchFullProduct
import app.inventory.paging.InventoryRepository
import app.inventory.paging.TourPagingSource
import app.di2.CityConfig
import app.database.migrations.QuestDownloadSource
import app.database.migrations.QuestOfflineDownloader

class TourRepository(
    val remoteApi: RemoteApi,
    val questApi: EventStatsService,
    val ticketApi: StoreApi,
    val database: ApplicationDatabase,
    val contextProvider: QuestDownloadSource,
    private val preferences: CityConfig,
) {

    /**
     * orderExists and bookingId are passed straight to fetchFullProduct; only response.data is
     * returned on success.
     */
    suspend fun requestData(bookingId: Int, orderExists: Boolean): Result<PaginationResponse<InventoryResponse>> {
        return try {
            val response = fetchFullProduct(remoteApi, orderExists, bookingId)
            Result.Success(response.data)
        } catch (e: Exception) {
            // Cancellation has to reach the caller instead of becoming a failure result
            if (e is CancellationException) throw e
            Result.Failure(e)
        }
    }

    suspend fun syncTours(): kotlin.Result<Unit> {
        return withContext(Dispatchers.IO) { InventorySyncJob(this@TourRepository)() }
    }

    fun observeTours(drawableEntityRetrieval: Boolean): Flow<PagingData<InventoryItem>> {
        return Pager(
            config = PagingConfig(20, 10, true, initialLoadSize = 20),
            // A new source for each load: true selects InventoryRepository, which also receives the
            // city preferences; any other value uses TourPagingSource.
            pagingSourceFactory = {
                when (drawableEntityRetrieval) {
                    true -> InventoryRepository(this, preferences)
                    else -> TourPagingSource(this)
                }
            },
        )
            .flow
    }

    suspend fun saveTicket(cyleRo: String, status: DownloadStatus, position: Int): Result<Int> {
        return try {
            // The success value is the number of rows the DAO reports as updated, so 0 means no
            // tour matched cyleRo.
            // Off the main thread, which Room refuses (the screen's pause and resume call it there).
            val rows = withContext(Dispatchers.IO) { database.stickerDao.updateStatusAndLocation(cyleRo, status, position) }
            Result.Success(rows)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getAllTours(): Result<List<QuestWithEvents>> {
        return try {
            val tours = database.stickerDao.getAllTours()
            Result.Success(tours)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun updateTourStatus(cyleRo: String, status: Int, statusMessage: String): Result<Int> {
        return try {
            // Off the main thread, which Room refuses (the feedback's applyReview calls it there).
            val rows = withContext(Dispatchers.IO) { database.stickerDao.updateTourStatus(cyleRo, status, statusMessage) }
            Result.Success(rows)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getTicket(cyleRo: String): Result<Ticket> {
        return try {
            // Both leading arguments are passed as null; only the tour code identifies the ticket.
            val ticket = remoteApi.getTicketContent(null, null, cyleRo)
            Result.Success(ticket)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /** Removes the stored ticket (the ticket sheet's deleteAllTickets). */
    suspend fun deleteTicketPhotos(ticketId: Int): Result<Int> {
        return try {
            Result.Success(database.getTicketDao().clearTicket(ticketId))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun countTours(): Result<Int> {
        return try {
            val count = database.userDao.countTours()
            Result.Success(count)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun submitBooking(body: Booking): Result<Unit> {
        return try {
            remoteApi.attachQuest(null, null, body)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * Each tour goes through removeTour first so its cache and preference entries are cleared
     * before the bulk delete. A failure for one tour is ignored and the loop goes on. Tours with a
     * null cyleRo skip that cleanup and are only removed by the bulk delete.
     */
    suspend fun deleteAllTours() {
        val tourList = database.stickerDao.getAllTours()
        for (tour in tourList) {
            tour.quest.cyleRo?.let {
                removeTour(it)
            }
        }
        database.stickerDao.deleteAllTourEntities()
        database.tempFeedbackDao.purge()
        // This cast requires that contextProvider is a QuestOfflineDownloader; any other
        // QuestDownloadSource throws ClassCastException here, after the database rows are already
        // gone.
        val archiveService = (contextProvider as QuestOfflineDownloader).context
        // getExternalFilesDir returns null when shared storage is unavailable, so the "tickets"
        // folder is then looked for in internal storage instead.
        val storageRoot = archiveService.getExternalFilesDir(null) ?: archiveService.filesDir
        val directory = File(
            storageRoot,
            "tickets"
        )
        directory.deleteRecursively()
    }

    suspend fun fetchQuest(bookingPayload: Booking): Result<Quest> {
        return try {
            val response: Quest = questApi.postQuest(bookingPayload)
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /**
     * The steps run in order: map cache, then preferences, then the database row. If deleteTour
     * throws, the earlier cleanup has already happened and the result is a Failure.
     */
    suspend fun removeTour(cyleRo: String): Result<Int> {
        return try {
            // The cache clearing is moved onto the IO dispatcher because it may touch disk.
            withContext(Dispatchers.IO) { MapCacheClear(this@TourRepository, cyleRo)() }

            // Cleanup SharedPreferences entries for this tour
            val prefs = preferences.preferences
            val editor = prefs.edit()
            // Keys are built from the tour code; for cyleRo "abc" they are "abc_id" and
            // "abc_position".
            editor.remove("${cyleRo}_id")
            editor.remove("${cyleRo}_position")
            // apply writes asynchronously, so the removal is not guaranteed to be on disk when
            // this method returns.
            editor.apply()
            val rows = database.stickerDao.deleteTour(cyleRo)
            Result.Success(rows)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getAllBookingInfos(): Result<List<BookingInfoEntity>> {
        return try {
            val result = database.userDao.getAllBookingInfoWithGuides()
            Result.Success(result)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun deleteByCode(bookingCode: String): Result<Int> {
        return try {
            val rows = database.productDao.deleteByBookingCode(bookingCode)
            Result.Success(rows)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun saveBookingInfo(dto: BookingInfoResponse?, inventoryDto: Booking): Result<Unit> {
        return try {
            // A null dto still inserts a row, built with BookingInfoEntity defaults.
            val entity = dto?.toEntity(inventoryDto) ?: BookingInfoEntity()
            database.userDao.insertBookingInfoWithGuides(entity)
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /** Whether a stat of that event is stored already (EventStatExistsCheck). */
    suspend fun eventStatExists(eventId: String?): Boolean = EventStatExistsCheck(this, eventId)()

    /** Stores an event's stat for the stat worker to send (InsertEventStat). */
    suspend fun insertEventStat(stat: EventStat): Result<Long> = InsertEventStat(this, stat)()

    /** Marks the event of that row id as passed or not (UpdateEventStatSent). */
    suspend fun updateEventStatSent(id: String, sent: Boolean): Result<Int> = UpdateEventStatSent(this, id, sent)()

    /** Stores when the user first opened an event (by its row id). */
    suspend fun setFirstSeen(eventId: String, firstSeen: Date): Result<Int> {
        return try {
            Result.Success(database.getDataDao().setFirstSeen(eventId, firstSeen))
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    /** Sends a tour's event stats to the backend's checkpoints. */
    suspend fun sendEventStats(accessCode: String, events: List<EventStat>): Result<Unit> {
        return try {
            questApi.postCheckpoints(EventStatsRequest(accessCode, events))
            Result.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Failure(e)
        }
    }
}
