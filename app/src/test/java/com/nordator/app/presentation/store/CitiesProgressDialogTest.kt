package com.nordator.app.presentation.store

import android.content.Intent
import android.graphics.Rect
import android.os.Parcel
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.OverviewBaseBinding
import app.city.ui2.CityViewModel
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evtatia.sdk.gui.dialog.ProgressDialog
import stubs.backend.BackendServer

/**
 * The cities list (opened from the explore tab) hands its view model's loading flags to the kit's
 * ProgressDialog: a flag set shows one dialog however often it is set, and the page the list
 * loads clears the flag, which hides it.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CitiesProgressDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendServer.startForApp()
        }
    }

    @Before
    fun start() {
        grantManifestPermissions()
        startWorkManager(RuntimeEnvironment.getApplication())
    }

    @Test
    fun theCitiesListShowsOneProgressDialogWhileLoadingAndItsPageHidesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "Tallinn" in ScreenTexts.collect(main.window.decorView) }
        val explore = main.supportFragmentManager.findFragmentByTag("nested_explore") as HomeExploreFragment
        explore.binding.filterButton.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(StoreCitiesActivity::class.java.name, next.component!!.className)
        // The intent crosses to the system as a parcel, as on a device: its overview (cities, attractions) is serialized.
        val sent = Parcel.obtain().run { next.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this) }

        val cities = Robolectric.buildActivity(StoreCitiesActivity::class.java, sent).setup().get()
        idleUntil { "Tartu" in ScreenTexts.collect(cities.window.decorView) }
        assertTrue("Tours: 5, cities: 3, countries: 2" in ScreenTexts.collect(cities.window.decorView))
        assertTrue(ScreenTexts.collect(cities.window.decorView).containsAll(listOf("Tallinn", "Tartu", "Berlin")))
        val fragment = cities.supportFragmentManager.fragments.filterIsInstance<StoreCitiesFragment>().single()
        // The summary stands above the list, clear of the first card.
        val page = DataBindingUtil.getBinding<OverviewBaseBinding>(fragment.requireView())!!
        val summary = Rect().also { assertTrue(page.titleView.getGlobalVisibleRect(it)) }
        assertFalse(Rect.intersects(summary, Rect().also { assertTrue(page.list.getChildAt(0).getGlobalVisibleRect(it)) }))
        val manager = fragment.childFragmentManager
        val viewModel = ViewModelProvider(fragment)[CityViewModel::class.java]

        viewModel.pending.value = true
        viewModel.pending.value = true
        assertEquals(1, manager.fragments.count { it is ProgressDialog })
        assertTrue(ProgressDialog.getIfShown(manager)!!.requireDialog().isShowing)

        // The list loads its page again; the paged source clears the loading state.
        viewModel.pendingTask!!.invalidate()
        idleUntil { ProgressDialog.getIfShown(manager) == null }
        assertNull(ProgressDialog.getIfShown(manager))
    }
}
