package app.ui.tour

import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import com.nordator.app.service.MusicService
import org.robolectric.Shadows.shadowOf
import app.billing.Success
import app.database.migrations.QuestDownloadSource
import app.repository.TourRepository
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.presentation.newfeed.adapters.TrackAdapter
import com.nordator.app.presentation.newfeed.data.TicketItem
import com.nordator.app.presentation.newfeed.data.TitleItem
import com.nordator.app.R
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A tour bought with a ticket: the player's stop list shows the ticket above its stops. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketsFragmentTest {
    @Test
    fun theStopListShowsTheTicket() = runBlocking {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        val code = buyTour(server, productId = 103, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)), "12:00")
        val quest = (app.getKoin().get<TourRepository>().fetchQuest(Booking(code = code)) as Success).value as Quest
        withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)))
        val activity = Robolectric.buildActivity(SolbeRaActivity::class.java, Intent().putExtra("quest", code)).setup().visible().get()
        try {
            val list = activity.binding.itemList
            val adapter = list.adapter as TrackAdapter
            idleUntil { adapter.currentList.size > 1 }
            assertEquals(TicketItem::class, adapter.currentList[1]::class)
            assertEquals(TitleItem(activity.getString(R.string.tour_steps_title)), adapter.currentList[2])
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }
}
