/*
 * Fetches a quest with its events off the main thread and, on Success, builds one media item per
 * event from its audio, artwork, order and passed state. The owner's answer flag is refreshed from
 * the current event. A Failure leaves everything untouched, and in either case the loading flag is
 * cleared only after a fixed pause.
 */
package app.solbera

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.repository.QuestWithEventsQuery
import com.nordator.app.db.data.relations.QuestWithEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.result.Success
import app.result.Failure
import java.util.ArrayList

/** Loads the quest with its events, stores it in the quest view model
 *  and rebuilds the media item list from its events. */
class LoadQuestEventsAction(
    private val owner: SolbeRaViewModel,
    private val cyleRo: String,
) {
    suspend fun execute() {
        // The query runs on the IO dispatcher, and the result is handled back on the caller's
        // dispatcher.
        val result = withContext(Dispatchers.IO) { QuestWithEventsQuery(owner.repository, cyleRo, null).execute() }
        val qvm = owner.questViewModel
        when (result) {
            is Success -> {
                // Success can still carry null; then null is stored and the loop below is skipped,
                // so an empty list is published.
                val quest = result.value as QuestWithEvents?
                quest?.uniteData()
                quest?.quest?.init()
                qvm.questLive.value = quest
                // Build audio list
                val audioComponent = qvm.tourLive
                val audioList = ArrayList<MediaItem>()
                qvm.questLive.value?.list?.forEach { eventsWithContent ->
                    val event = eventsWithContent.event
                    // Events with no audio get Uri.EMPTY, so every event still yields exactly one
                    // media item.
                    val uri = if (event?.data?.audio.isNullOrEmpty()) {
                        Uri.EMPTY
                    } else {
                        Uri.parse(event?.data?.audio)
                    }
                    val mediaID = event?.eventId ?: ""

                    val audioMetadata2 = MediaMetadata.Builder().apply {
                        setArtist("")
                        // Shows the zero-based order as one-based, e.g. order 0 gives "1"; a null
                        // order gives the text "null".
                        setSubtitle((event?.order?.plus(1)).toString())
                        setArtworkUri(Uri.parse(event?.data?.imagesSafe?.firstOrNull() ?: ""))
                        setExtras(Bundle().apply {
                            putBoolean("passed", event?.passedObservable?.get() ?: false)
                            putString("quest", qvm.questLive.value?.quest?.cyleRo)
                        })
                        setTitle(event?.title ?: "")

                    }.build()

                    audioList.add(
                        MediaItem.Builder().setMediaId(mediaID).setUri(uri).setMediaMetadata(audioMetadata2).build()
                    )
                }

                audioComponent.value = audioList
                // Null when no current event is set.
                owner.answerLive.value = qvm.eventLive.value?.isRightAnswer()
            }
            is Failure -> {
                // quest load failed; leave qvm state untouched
            }
        }

        // The 1500 ms pause comes before clearing the loading flag, after both Success and
        // Failure.
        delay(1500)
        owner.loading.set(false)
    }
}
