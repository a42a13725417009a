package com.nordator.feature.bookings.presentation

import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.repository.TourRepository
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import app.database.migrations.QuestDownloadSource
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.download.Quest
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.buyTour
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import app.billing.Success
import stubs.backend.BackendServer

/** The main screen's bookings tab (its bar's item, BottomNavController) lists a bought tour once it is stored. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingsFragmentTest {
    @Test
    fun listsABoughtTour() {
        grantManifestPermissions()
        val server = BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val repository = app.getKoin().get<TourRepository>()
        val code = buyTour(server, productId = 101)
        runBlocking {
            val quest = (repository.fetchQuest(Booking(code = code)) as Success).value as Quest
            withContext(Dispatchers.IO) { app.getKoin().get<QuestDownloadSource>().prepareQuestDownload(quest, code) }
        }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nested_bookings
        val root = { activity.supportFragmentManager.findFragmentByTag("nested_bookings")?.view ?: FrameLayout(activity) }
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(root()) }
        assertTrue(ScreenTexts.collect(root()).toString(), "Tallinn Old Town audio walk" in ScreenTexts.collect(root()))
    }
}
