package app.solbera

import android.app.Application
import android.content.Context
import app.download.worker.DownloadFileHelper
import app.event.coroutines.getTicketFilePath
import com.nordator.app.network.data.inventory.TicketInfo
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.databinding.ObservableBoolean
import com.nordator.app.db.data.Event
import com.nordator.app.db.data.relations.EventsWithContent
import com.nordator.app.presentation.newfeed.data.PlayerState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.event.coroutines.PlaybackState
import app.event.coroutines.PlayerViewModel
import app.event.coroutines.QuestViewModel
import app.repository.TourRepository
import kotlinx.coroutines.launch
import settings.PlayerPreferences

/**
 * The tour player's view model (SolbeRaActivity, its pages and the tour's actions): loads a
 * downloaded tour by its code into the player's [QuestViewModel] (LoadQuestEventsAction) and plays
 * its tracks on the player that MusicService hands to [PlayerViewModel].
 */
class SolbeRaViewModel(
    application: Application,
    val questViewModel: QuestViewModel,
    val repository: TourRepository,
    val preferences: PlayerPreferences,
) : AndroidViewModel(application) {
    /** The screen's tour: the loaded quest with its events and the current event. */
    inner class TourState {
        val questWithEvents get() = questViewModel.questLive
        val currentEvent get() = questViewModel.eventLive
        /** Whether a geo tour offers its next step when a track ends (else the tour finishes). */
        val allowNext = MutableLiveData(false)
        /** The stop list's sheet state (BottomSheetBehavior's constants). */
        val sheetState = MutableLiveData<Int>()
        val searchQuery = MutableLiveData<String?>()
        /** Whether the current event is the tour's first (the sheet then may not rest collapsed). */
        val firstEvent = MutableLiveData(false)

        /** The chosen event is where the tour resumes, from its start. */
        fun saveResumeDate(id: Int?) {
            val code = questWithEvents.value?.quest?.cyleRo ?: return
            preferences.savePlayerState(PlayerState(code, id.toString(), 0L))
        }
    }

    /** The sheet state the screen last laid out for. */
    var bottomSheetState: Int? = null
    var isFinished = false
    var isPhotoMode = false
    val liveChatState = MutableLiveData<Any?>()

    /** The listener on the tour's route data (SolbeRaHandler's initializeQuest sets it; the screen's end removes it). */
    var routeDataCallback: CollectionListener? = null
    /** Whether a loaded tour's first selected event may start playing (cleared once initializeQuest selects it). */
    var autoSelectPending = false
    /** The sheet's first slide offset past 0.3 (TourSheetCallback case 0); 0 while none was seen. */
    var peekRatio = 0f

    /** The tour's events whose title holds the search query (all of them without one). */
    fun getEventsWithContentFromApp(events: List<EventsWithContent>, query: String?) =
        events.filter { query.isNullOrBlank() || it.event.title?.contains(query, true) == true }

    val tourState = TourState()
    val loading = ObservableBoolean(false)
    val answerLive = MutableLiveData<Boolean?>()
    val trackState = MutableLiveData<PlaybackState>()
    val isActive = MutableLiveData(false)

    fun fetchQuestById(cyleRo: String) {
        loading.set(true)
        viewModelScope.launch { LoadQuestEventsAction(this@SolbeRaViewModel, cyleRo).execute() }
    }

    /** Hands the tour's tracks to the player unless it holds them already, then plays, from the current event on a new list. */
    fun play(playerViewModel: PlayerViewModel) {
        val player: Player = load(playerViewModel) ?: return
        player.play()
        trackState.value = PlaybackState.PLAYING
    }

    /** Hands the tour's tracks to the player unless it holds them already, from the current event on a new list (the screen does so as they load). */
    fun load(playerViewModel: PlayerViewModel): Player? {
        val player: Player = playerViewModel.playbackController ?: playerViewModel.player ?: return null
        val tracks = questViewModel.tourLive.value.orEmpty()
        if (playerViewModel.mediaItems != tracks) {
            player.setMediaItems(tracks)
            player.prepare()
            playerViewModel.mediaItems = tracks
            tourState.currentEvent.value?.let { player.seekTo(tracks.indexOfFirst { t -> t.mediaId == it.eventId }.coerceAtLeast(0), 0) }
        }
        return player
    }

    /** The tour's events whose quiz was answered right. */
    fun correctAnswersCount() = tourState.questWithEvents.value?.list.orEmpty().count { it.isRightAnswer() }

    /** Stores the event (the quiz page's answer) in the tour's database. */
    fun saveEvent(event: Event?) = viewModelScope.launch { SaveEventAction(this@SolbeRaViewModel, event).execute() }

    /** The tour's ticket (TicketsFragment): the booking's from the backend, else the stored one (BookTicketAction). */
    val ticketInfo = MutableLiveData<TicketInfo?>()
    val bookingBusy = ObservableBoolean(false)

    fun loadTicketInfo(code: String) = viewModelScope.launch { BookTicketAction(this@SolbeRaViewModel, code, "").execute() }

    /** Fetches the ticket's file to its place (getTicketFilePath), then [onLoaded]; nothing when it can't be fetched. */
    fun downloadTickets(context: Context, url: String?, onLoaded: () -> Unit) = viewModelScope.launch {
        val file = File(getTicketFilePath(context, url ?: return@launch))
        val helper = DownloadFileHelper(context)
        if (withContext(Dispatchers.IO) { runCatching { helper.resolveConnection(URL(url), file)?.let { helper.writeStreamToFile(it, file) } }.isSuccess }) onLoaded()
    }

    fun pause(playerViewModel: PlayerViewModel) {
        (playerViewModel.playbackController ?: playerViewModel.player)?.pause()
        trackState.value = PlaybackState.PAUSE
    }

    companion object {
        /** One of the current stop's content chips (SolbeRaHandler case 7: map 0, text 1, quiz 2, the id ChipClickListener's case 0 opens by). */
        fun createChip(context: Context, id: Int, text: String, icon: android.graphics.drawable.Drawable?) =
            com.google.android.material.chip.Chip(context).also { it.id = id; it.text = text; it.chipIcon = icon }
    }
}
