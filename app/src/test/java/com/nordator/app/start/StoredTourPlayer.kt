package com.nordator.app.start

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.download.DownloadNotifier
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import com.nordator.app.service.MusicService
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * A bought tour ([buy]: a 10:00 slot of product 101), stored by the download; the finished download's
 * notification opens the player with its code, bound to a created MusicService. [before] readies the phone first.
 */
fun openStoredTourInPlayer(
    before: () -> Unit = {},
    buy: (BackendServer) -> String = { buyTour(it, productId = 101) },
): Pair<SolbeRaActivity, MusicService> = runBlocking {
    grantManifestPermissions()
    before()
    val server = BackendServer.startForApp()
    val app = RuntimeEnvironment.getApplication() as NordaTorApplication
    val code = buy(server)
    val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
    withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
    val service = Robolectric.buildService(MusicService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
    )
    val notification = DownloadNotifier(app, null, Booking(code = code), UUID.randomUUID()).buildNotification(null, "", false)
    val open = shadowOf(notification.actions.last().actionIntent).savedIntents.last()
    Robolectric.buildActivity(SolbeRaActivity::class.java, open).setup().visible().get() to service
}
