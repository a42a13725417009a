package com.nordator.app.presentation.screens.landmark

import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.ui.calendar.CalendarFilterSheet
import com.nordator.app.presentation.screens.city.data.Filter
import dates.DateFormatter
import java.util.Calendar
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** An attraction tapped on the explore tab opens its landmark page with the backend stand-in's attraction, its products and its marker. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandmarkActivityTest {
    @Test
    fun anAttractionTappedOnTheExploreTabOpensItsPage() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "Town Hall Square" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.clickText(main.window.decorView, "Town Hall Square"))
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LandmarkActivity::class.java.name, next.component!!.className)

        val page = Robolectric.buildActivity(LandmarkActivity::class.java, next).setup().get()
        idleUntil { "Raekoja plats" in ScreenTexts.collect(page.window.decorView) }
        val texts = ScreenTexts.collect(page.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Town Hall Square", "Raekoja plats")))
        // The toolbar is titled with the attraction's name (the app bar does not collapse), not the app's.
        assertEquals("Town Hall Square", page.binding.toolbar.title?.toString())
        // ... and that title reads on its bar (3:1 at least, as large text needs).
        val title = (0 until page.binding.toolbar.childCount).map { page.binding.toolbar.getChildAt(it) }.filterIsInstance<TextView>().first { it.text.toString() == "Town Hall Square" }
        val bar = Bitmap.createBitmap(page.binding.appBar.width, page.binding.appBar.height, Bitmap.Config.ARGB_8888).also { page.binding.appBar.draw(Canvas(it)) }
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, bar.getPixel(1, 1)) >= 3.0)
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView) }
        assertTrue("Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView))
        val map = page.binding.mapView
        assertEquals(0xFFE53935.toInt(), map.snapshot().getPixel(map.width / 2, map.height / 2))
    }

    /** A landmark whose only tour is a preorder (Brandenburg Gate, 104) counts it, as the explore tab's "1 activity" does: the store's calls ask with preorder. */
    @Test
    fun aLandmarkCountsItsPreorderTour() {
        val page = openLandmarkPage(4)
        idleUntil { "Pariser Platz" in ScreenTexts.collect(page.window.decorView) }
        assertTrue(ScreenTexts.collect(page.window.decorView).toString(), "1 tour" in ScreenTexts.collect(page.window.decorView))
    }

    /** The date chip opens the date sheet on the page's own filter (FilterClickListener 3), drawn checked while dates are set (a tap alone leaves it); its close icon clears the dates (0). */
    @Test
    fun theDateChipsSheetSetsThePagesDatesAndItsCloseIconClearsThem() {
        val page = openLandmarkPage(1)
        idleUntil { "Raekoja plats" in ScreenTexts.collect(page.window.decorView) }
        val chip = page.binding.viewModelHolder.firstChip
        chip.performClick()
        val sheet = { page.supportFragmentManager.findFragmentByTag("FilterByDateFragment") as CalendarFilterSheet? }
        idleUntil { sheet()?.view != null }
        // The tap alone chooses no date: the chip is not drawn as chosen.
        assertEquals(false, chip.isChecked)
        val days = DateFormatter.daysBetween(Calendar.getInstance(), Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) })
        sheet()!!.binding.calendarView.selectedDates = days
        sheet()!!.binding.button.performClick()
        idleUntil { chip.isChecked }
        assertTrue(chip.isChecked)
        assertEquals(page.filterViewModel.filterState.value!!.getDateLabel(), chip.text.toString())
        assertEquals(DateFormatter.format(days.first()), page.filterViewModel.filterState.value!!.availableFrom)
        chip.performCloseIconClick()
        idleUntil { !chip.isChecked }
        assertEquals(null to "Dates", page.filterViewModel.filterState.value!!.availableFrom to chip.text.toString())
    }

    /** The landmark page of an attraction, with the page's filter as the explore tab hands it on, on the backend stand-in. */
    private fun openLandmarkPage(attractionId: Int): LandmarkActivity {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val intent = Intent(app, LandmarkActivity::class.java).putExtra("attractionId", attractionId).putExtra("filter", Filter("en"))
        return Robolectric.buildActivity(LandmarkActivity::class.java, intent).setup().get()
    }
}
