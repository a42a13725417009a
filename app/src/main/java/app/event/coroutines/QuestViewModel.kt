/*
 * Holds the observable state for a loaded quest and its selected event, and records what happens
 * when an event is opened. onEventOpened starts three independent coroutines on the main-thread
 * scope: one stores the first-seen time, one marks the event's stat as sent, and one creates a
 * stat record once and then schedules the periodic stats worker. Repository calls move to the IO
 * dispatcher, while LiveData and observables are written on Main. questLive must already hold a
 * quest, or selectEvent and the stat step find nothing.
 */
package app.event.coroutines

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.repository.TourRepository
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.EventStat
import androidx.media3.common.MediaItem
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.db.data.relations.QuestWithEvents
import com.nordator.app.db.data.relations.getEventById
import com.nordator.app.service.StatWorker
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import result.Failure2
import settings.PlayerPreferences

class QuestViewModel(
    private val repository: TourRepository,
    val preferences: PlayerPreferences,
    private val context: Context,
) {
    val questLive = MutableLiveData<QuestWithEvents?>()
    val eventLive = MutableLiveData<EventsWithContent?>()
    /** The loaded tour's tracks, one per event (LoadQuestEventsAction), as the player plays them. */
    val tourLive = MutableLiveData<List<MediaItem>>()
    /**
     * Starts from the shared preference "switch" and defaults to true when that key is unset.
     */
    val switchEnabled = MutableLiveData(preferences.sharedPreferences.getBoolean("switch", true))

    val isLoading = MutableLiveData(false)
    val hasError = MutableLiveData(false)

    /**
     * With SupervisorJob, a failing launch does not cancel the scope or its other launches. The
     * Main dispatcher lets the coroutines set LiveData values directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Makes the exists-then-insert pair atomic within this instance, so two quick opens of the
     * same event cannot both insert a stat.
     */
    private val statMutex = Mutex()

    /**
     * Compares event.id with the argument and sets null when no quest is loaded or no event
     * matches.
     */
    fun selectEvent(questId: Int) {
        eventLive.value = questLive.value?.list?.firstOrNull { it.event.id == questId }
    }

    private suspend fun saveFirstSeen(eventId: String, firstSeen: Date) {
        withContext(Dispatchers.IO) {
            repository.setFirstSeen(eventId, firstSeen)
        } is Failure2
    }

    /**
     * The two observable writes below run at once, before any of the three launched coroutines has
     * finished.
     */
    fun onEventOpened(context: Context, content: Event) {
        val eventDbId = content.eventId

        // 🔥 1. first_seen (per event)
        scope.launch {
            // The same timestamp goes to both the database and the in-memory event, so the two
            // agree.
            val now = Calendar.getInstance().time

            // 🔥 update DB
            saveFirstSeen(eventDbId, now)

            // опционально — обновить UI (если в questLive есть этот event)
            questLive.value?.quest?.eventSafe
                ?.find { it.id.toString() == eventDbId }
                ?.let { event ->
                    if (event.firstSeen == null) {
                        // Fills the time only when it is still null, so an earlier first-seen
                        // value is kept.
                        event.firstSeen = now
                    }
                }
        }

        // 🔥 2. passed = true
        val isPassed = questLive.value?.getEventById(content.eventId)
        // Sets the passed flag on both the quest's copy and the selected event, so UI bound to
        // either updates.
        isPassed?.passedObservable?.set(true)
        eventLive.value?.event?.passedObservable?.set(true)

        scope.launch {
            // errors are swallowed
            runCatching {
                // runCatching catches and discards any exception from this call.
                withContext(Dispatchers.IO) {
                    repository.updateEventStatSent(eventDbId, true)
                }
            }
        }

        // 🔥 3. создаём event stat
        val eventId = content.eventId

        scope.launch {
            // Ends without a stat or a worker when no quest is loaded or no event id, read as a
            // string, equals eventId.
            val event = questLive.value
                ?.quest
                ?.eventSafe
                ?.find { it.id.toString() == eventId }
                ?: return@launch

            val result = statMutex.withLock {
                val exists = withContext(Dispatchers.IO) {
                    repository.eventStatExists(event.externalId)
                }

                if (!exists) {
                    withContext(Dispatchers.IO) {
                        repository.insertEventStat(
                            EventStat().fromEvent(context, event)
                        )
                    }
                } else {
                    // Marks that a stat for this externalId already exists.
                    Failure2(Exception(""))
                }
            }

            // Runs whether or not a stat was inserted.
            scheduleStatWork()

            if (result is Failure2) {
                return@launch
            } else {
                return@launch
            }

        }
    }

    private fun scheduleStatWork() {
        // 🚀 запуск воркера

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = PeriodicWorkRequestBuilder<StatWorker>(
            3, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .build()

        // Because of the unique name and REPLACE, each call replaces the queued periodic request,
        // so only one runs under that name, and only while a network is connected.
        WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
            "sendStatsWork",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }
}
