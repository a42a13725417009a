package com.nordator.app.presentation.newintro

import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nordator.app.db.data.SearchItem
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** A first start: the splash opens the intro, whose pages, entry screen and find step land on the main screen. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NewIntroActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        grantManifestPermissions()
        BackendServer.startForApp()
        startWorkManager(app)
    }

    /** The intro at its find step, its cities listed. */
    private fun findStep(intro: ActivityController<NewIntroActivity>): NewIntroActivity {
        val activity = intro.setup().get()
        val screen = { ScreenTexts.collect(activity.window.decorView) }
        idleUntil { screen().any { "audio tours" in it.lowercase() } }
        // The page's text stands clear of the progress bar and the skip label over the pages.
        val pages = (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments.single() as ContentOnboardingScreenFragment
        val text = activity.findViewById<View>(com.nordator.app.R.id.text_view2)
        idleUntil { !text.isLayoutRequested && !pages.binding.skipLabel.isLayoutRequested }
        val textAt = IntArray(2).also { text.getLocationInWindow(it) }
        val skipAt = IntArray(2).also { pages.binding.skipLabel.getLocationInWindow(it) }
        assertTrue("page text at ${textAt[1]}, skip label ends at ${skipAt[1] + pages.binding.skipLabel.height}",
            textAt[1] >= skipAt[1] + pages.binding.skipLabel.height)
        assertTrue(ScreenTexts.clickText(activity.window.decorView, "Skip"))
        idleUntil { "Find a place" in screen() }
        // The entry screen's buttons take room on the screen (a plain view above them once took all of it).
        val steps = (activity.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager
        idleUntil { steps.fragments.any { it is MainOnboardingFragment && it.view?.isLayoutRequested == false } }
        val find = steps.fragments.filterIsInstance<MainOnboardingFragment>().first().binding.negativeButton
        assertTrue("the find button is ${find.height} px high", find.height > 0)
        assertTrue(ScreenTexts.clickText(activity.window.decorView, "Find a place"))
        idleUntil { "Tartu" in screen() }
        return activity
    }

    /** On a phone's screen (the start's size, its texts measured as drawn), the find step's question stands above its collapsed sheet. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFirstStartGoesThroughTheIntroToTheChosenCity() {
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java, launch).setup().get()
        splash.launch()
        val introIntent = shadowOf(splash).nextStartedActivity
        assertEquals(NewIntroActivity::class.java.name, introIntent.component!!.className)

        val intro = findStep(Robolectric.buildActivity(NewIntroActivity::class.java, introIntent))
        val question = intro.findViewById<View>(com.nordator.app.R.id.view_5_947)
        val sheet = intro.findViewById<View>(com.nordator.app.R.id.view_6_4cd)
        idleUntil { BottomSheetBehavior.from(sheet).peekHeight > 0 && !question.isLayoutRequested && !sheet.isLayoutRequested }
        assertTrue("question ${question.top}..${question.bottom - question.paddingBottom}, sheet at ${sheet.top}",
            question.bottom - question.paddingBottom <= sheet.top)
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Tallinn"))
        idleUntil { intro.isFinishing }
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(SearchItem.SearchItemType.CITY.value, next.getIntExtra("item_type", -1))
        assertEquals(1, next.getIntExtra("search_id", -1))

        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        assertTrue(Robolectric.buildActivity(SplashProxyActivity::class.java, launch).setup().get().introSeen)
    }

    /** Under the device's dark mode the find step's cities stay readable on its white sheet (the app's theme followed the
     *  system into night colours, and the rows' text went white on that sheet). */
    @Test
    @Config(qualifiers = "night")
    fun underTheDarkModeTheFoundCitiesStayReadable() {
        val intro = findStep(Robolectric.buildActivity(NewIntroActivity::class.java))
        val sheet = (intro.findViewById<View>(com.nordator.app.R.id.view_6_4cd).background as android.graphics.drawable.ColorDrawable).color
        val list = (intro.window.decorView.findViewById<SearchView>(com.nordator.app.R.id.view_7_842).parent as ViewGroup).getChildAt(2) as RecyclerView
        val row = list.getChildViewHolder(list.getChildAt(0)) as OnboardingSearchAdapter.SearchResultViewHolder
        assertTrue(ColorUtils.calculateContrast(row.binding.titleView.currentTextColor, sheet) >= 3.0)
    }

    @Test
    fun threeLettersSearchTheStoreAndNotNowLeavesWithoutAPlace() {
        val intro = findStep(Robolectric.buildActivity(NewIntroActivity::class.java))
        val search = intro.window.decorView.findViewById<SearchView>(com.nordator.app.R.id.view_7_842)
        search.setQuery("Be", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue("Tartu" in ScreenTexts.collect(intro.window.decorView))
        search.setQuery("Berl", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { "Tartu" !in ScreenTexts.collect(intro.window.decorView) }
        assertTrue("Berlin" in ScreenTexts.collect(intro.window.decorView))
        assertFalse("Tartu" in ScreenTexts.collect(intro.window.decorView))
        // Cleared, the query lists the cities again: each row shows its own city, rows that showed search results too.
        search.setQuery("Tar", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        idleUntil { "Tartu Town Hall" in ScreenTexts.collect(intro.window.decorView) }
        search.setQuery("", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val list = (search.parent as ViewGroup).getChildAt(2) as RecyclerView
        val adapter = list.adapter as OnboardingSearchAdapter
        val rowsShowTheirCities = {
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as OnboardingSearchAdapter.SearchResultViewHolder }
                .filter { it.bindingAdapterPosition >= 0 }
                .all { it.binding.titleView.text.toString() == adapter.currentList[it.bindingAdapterPosition].name }
        }
        idleUntil { adapter.currentList.size == 3 && rowsShowTheirCities() }
        assertEquals(listOf("Tallinn", "Tartu", "Berlin"), adapter.currentList.map { it.name })
        assertTrue(rowsShowTheirCities())

        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Not now"))
        idleUntil { intro.isFinishing }
        assertEquals(-1, shadowOf(intro).nextStartedActivity.getIntExtra("search_id", 0))
    }

    /** The intro made again (a rotation, as the start's `recreate`) shows its page again: the page's content is kept with it. */
    @Test
    fun theIntroMadeAgainShowsItsPageAgain() {
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup()
        val page = { ScreenTexts.collect(intro.get().window.decorView).any { "audio tours" in it.lowercase() } }
        idleUntil(page)
        intro.recreate()
        idleUntil(page)
        assertTrue(page())
        assertTrue(ScreenTexts.clickText(intro.get().window.decorView, "Skip"))
        idleUntil { "Find a place" in ScreenTexts.collect(intro.get().window.decorView) }
    }

    /** A page swiped to is followed by the progress bar: swiped to the last page, the intro goes on from it after that page's time (the bar turned the pages back to the second). */
    @Test
    fun aSwipedPageIsFollowedByTheProgressBar() {
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup().get()
        idleUntil { ScreenTexts.collect(intro.window.decorView).any { "audio tours" in it.lowercase() } }
        val pages = (intro.supportFragmentManager.fragments.single() as NavHostFragment).childFragmentManager.fragments.single() as ContentOnboardingScreenFragment
        pages.binding.pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        idleUntil { "Find a place" in ScreenTexts.collect(intro.window.decorView) }
        assertTrue("the pages at ${pages.binding.pager.currentItem}", "Find a place" in ScreenTexts.collect(intro.window.decorView))
    }

    /** The intro left for another app and come back to goes on from its last page to the entry screen (it stayed on that page). */
    @Test
    fun theIntroComeBackToGoesOnToTheEntryScreen() {
        val intro = Robolectric.buildActivity(NewIntroActivity::class.java).setup()
        idleUntil { ScreenTexts.collect(intro.get().window.decorView).any { "audio tours" in it.lowercase() } }
        intro.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15100))
        idleUntil { "Find a place" in ScreenTexts.collect(intro.get().window.decorView) }
        assertTrue("Find a place" in ScreenTexts.collect(intro.get().window.decorView))
    }

    /** "Use my location" without the permission asks for it; the answer reaches the step through ResultCallback (case 16): refused, the intro leaves without a place. */
    @Test
    fun aRefusedLocationPermissionLeavesWithoutAPlace() {
        val intro = findStep(Robolectric.buildActivity(NewIntroActivity::class.java))
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(ScreenTexts.clickText(intro.window.decorView, "Use my location"))
        idleUntil { shadowOf(intro).lastRequestedPermission != null }
        val request = shadowOf(intro).lastRequestedPermission
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idleUntil { intro.isFinishing }
        assertEquals(-1, shadowOf(intro).nextStartedActivity.getIntExtra("search_id", 0))
    }

    /** "Use my location" tapped twice while the fix is awaited: the one fix answers both, and the intro opens one main screen (it opened two, each with the city's page). */
    @Test
    fun twoTapsOnUseMyLocationOpenOneMainScreen() {
        val intro = findStep(Robolectric.buildActivity(NewIntroActivity::class.java))
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { manager.setProviderEnabled(it, true) }
        var answers = 0
        intro.viewModelLazy.value.navigation.observeForever { answers++ }
        repeat(2) { assertTrue(ScreenTexts.clickText(intro.window.decorView, "Use my location")) }
        idleUntil { manager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size == 2 }
        manager.simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.437; longitude = 24.7536
            time = System.currentTimeMillis(); elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos() })
        idleUntil { answers == 2 }
        assertEquals(2, answers)
        val started = generateSequence { shadowOf(intro).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(MainActivity::class.java.name), started)
    }
}
