package app.solbera

import a8.L0_2
import android.net.Uri
import android.os.Bundle
import app.repository.QuestWithEventsQuery
import com.nordator.app.db.data.relations.QuestWithEvents
import app.media2.F_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import p2.A_2
import p2.C_2
import p2.D_2
import p2.G_2
import p2.I_2
import p2.z_2
import app.result.Success
import app.result.Failure
import java.util.ArrayList
import java.util.Collections

/** Loads the quest with its events, stores it in the quest view model
 *  and rebuilds the media item list from its events. */
class LoadQuestEventsAction(
    private val owner: SolbeRaViewModel,
    private val cyleRo: String,
) {
    suspend fun execute() {
        val result = withContext(Dispatchers.IO) { QuestWithEventsQuery(owner.repository, cyleRo, null).execute() }
        val qvm = owner.questViewModel
        when (result) {
            is Success -> {
                // A null value is allowed; the list then stays empty but is still published.
                val quest = result.value as QuestWithEvents?
                quest?.uniteData()
                // The quest is initialised before it goes into questLive, so observers never see
                // it uninitialised.
                quest?.quest?.init()
                qvm.questLive.value = quest
                // Build audio list
                val audioComponent = qvm.tourLive
                val audioList = ArrayList<G_2>()
                qvm.questLive.value?.list?.forEach { eventsWithContent ->
                    val event = eventsWithContent.event
                    // A missing or empty audio path becomes Uri.EMPTY instead of going to
                    // Uri.parse.
                    val uri = if (event?.data?.audio.isNullOrEmpty()) {
                        Uri.EMPTY
                    } else {
                        Uri.parse(event?.data?.audio)
                    }
                    val sourceBuilder = p2.u_2()
                    val audioMetadata = p2.x_2()
                    val list: List<Nothing> = Collections.emptyList()
                    val trackOffset = L0_2.e

                    val progressState = D_2.d

                    // An event without an id gets an empty media id.
                    val mediaID = event?.eventId ?: ""

                    val audioMetadata2 = F_2().apply {
                        b = ""
                        // The order is shown one-based, so order 0 becomes "1". A null order gives
                        // the text "null".
                        f = (event?.order?.plus(1)).toString()
                        // With no images, an empty string is parsed, giving an empty Uri.
                        m = Uri.parse(event?.data?.imagesSafe?.firstOrNull() ?: "")
                        H = Bundle().apply {
                            // A null passed flag is stored as false.
                            putBoolean("passed", event?.passed ?: false)
                            putString("quest", qvm.questLive.value?.quest?.cyleRo)
                        }
                        a = event?.title ?: ""

                    }.let { I_2(it) }

                    s2.b_2.j(audioMetadata.b == null || audioMetadata.a != null)
                    val localConfiguration = if (audioMetadata.a != null) {
                        p2.y_2(audioMetadata)
                    } else {
                        null
                    }

                    // last argument: unset time
                    val mediaItem = C_2(uri, null, localConfiguration, null, list, null, trackOffset, -9223372036854775807L)

                    audioList.add(
                        G_2(
                            mediaID, p2.w_2(sourceBuilder), mediaItem,
                            A_2(z_2()), audioMetadata2, progressState
                        )
                    )
                }

                // This replaces the whole media list rather than merging with the old one.
                audioComponent.value = audioList
                // This reads eventLive as it is now; this action does not update it.
                owner.answerLive.value = qvm.eventLive.value?.isRightAnswer
            }
            is Failure -> {
                // quest load failed; leave qvm state untouched
            }
        }

        // Runs after both success and failure, so the loading flag is cleared 1500 ms after the
        // result either way.
        delay(1500)
        owner.loading.set(false)
    }
}
