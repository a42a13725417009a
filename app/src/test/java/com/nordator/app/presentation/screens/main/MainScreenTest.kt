package com.nordator.app.presentation.screens.main

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.deeplink.SplashProxyCallback
import com.nordator.app.presentation.screens.main.explore.HomeExploreFragment
import com.nordator.app.presentation.screens.product.main.ProductActivity
import com.nordator.app.presentation.splash.SplashProxyActivity
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer

/** The start as the launcher runs it (the intro seen): the splash hands on to the main screen, which opens on its explore tab. */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            BackendServer.startForApp()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun launcherEndsOnTheMainScreenWithTheExploreTabsCities() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("intro_state", true).commit()
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java, launch).setup().get()

        splash.launch()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val explore = main.supportFragmentManager.findFragmentByTag("nested_explore")
        assertTrue(explore is HomeExploreFragment)
        idleUntil { "Tallinn" in ScreenTexts.collect(main.window.decorView) }
        assertTrue(ScreenTexts.collect(main.window.decorView).containsAll(listOf("Tallinn", "Berlin")))
        // Each tab of the bottom bar shows its word (its items have no icon: with the bar's auto label mode only the chosen one would show any).
        assertTrue(ScreenTexts.collect(main.binding.navigationView).containsAll(listOf("Explore", "My tours", "Favourites", "Profile")))
        // The top attractions show below the cities (a plain View of wrap_content height above them would take the rest of the screen).
        val attractions = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_16_d8)
        idleUntil { attractions.childCount > 0 }
        assertTrue("attractions", attractions.getGlobalVisibleRect(Rect()))
        // A city or attraction card shows its name under a picture as tall as Glide may make it (a wrap_content picture would take the
        // whole card and push the names out).
        val city = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_14_18b).getChildAt(0) as ViewGroup
        val attraction = attractions.getChildAt(0) as ViewGroup
        city.findViewById<ImageView>(com.nordator.app.R.id.imageView).setImageBitmap(Bitmap.createBitmap(100, 2000, Bitmap.Config.ARGB_8888))
        attraction.findViewById<ImageView>(com.nordator.app.R.id.icon).setImageBitmap(Bitmap.createBitmap(100, 2000, Bitmap.Config.ARGB_8888))
        idleUntil { !city.isLayoutRequested && !attraction.isLayoutRequested }
        assertTrue("city name", ScreenTexts.shownTexts(city).any { it.first == "Tallinn" })
        assertTrue("attraction name", ScreenTexts.shownTexts(attraction).any { it.first == "Town Hall Square" })
    }

    /**
     * The explore tab's sections stand in its app bar, which the products' list scrolls away (the fragment's offset listener sees
     * it go), and the products then fill the tab, each row's texts apart.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theExploreTabsProductsScrollItsSectionsAway() {
        val main = exploreScreen()
        val explore = main.supportFragmentManager.findFragmentByTag("nested_explore") as HomeExploreFragment
        val products = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_17_643)
        idleUntil { products.childCount > 1 }
        val screen = main.window.decorView
        var time = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, screen.width / 2f, y, 0))
        val start = screen.height * 0.8f
        touch(MotionEvent.ACTION_DOWN, start)
        for (step in 1..30) { time += 16; touch(MotionEvent.ACTION_MOVE, start - step * 60); shadowOf(android.os.Looper.getMainLooper()).idle() }
        touch(MotionEvent.ACTION_UP, start - 1800)
        idleUntil { !explore.shouldLoadData }
        assertFalse("the app bar left its expanded state", explore.shouldLoadData)
        assertTrue("products over half the tab", Rect().also { products.getGlobalVisibleRect(it) }.height() > screen.height / 2)
        val rows = (0 until products.childCount).map { ScreenTexts.shownTexts(products.getChildAt(it)) }
        assertTrue(rows.any { it.size >= 4 })
        assertEquals(emptyList<String>(), rows.flatMap { ScreenTexts.overlaps(it) })
    }

    /**
     * A city card, attraction card or product row the explore tab's lists bind again to another item (a holder taken back from
     * the pool, as a filter or a reload hands the list new items) shows that item, not the one it showed before (city,
     * attraction and reviewsController are plain fields, which mark nothing to rebind).
     */
    @Test
    fun aCardOrRowBoundAgainShowsItsNewItem() {
        val main = exploreScreen()
        val cities = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_14_18b)
        val cityAdapter = (cities.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as com.nordator.app.presentation.store.CityAdapter
        idleUntil { cityAdapter.itemCount > 1 && cities.findViewHolderForAdapterPosition(0) != null }
        val city = cities.findViewHolderForAdapterPosition(0) as com.nordator.app.presentation.store.CityAdapter.CityViewHolder
        cities.adapter!!.bindViewHolder(city, 1)
        city.binding.executePendingBindings()
        val cityTexts = ScreenTexts.collect(city.itemView)
        assertTrue(cityTexts.toString(), cityAdapter.snapshot()[1]!!.name!! in cityTexts && cityAdapter.snapshot()[0]!!.name!! !in cityTexts)
        val attractions = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_16_d8)
        val attractionAdapter = attractions.adapter as com.nordator.app.presentation.store.AttractionAdapter
        idleUntil { attractionAdapter.itemCount > 1 && attractions.findViewHolderForAdapterPosition(0) != null }
        val attraction = attractions.findViewHolderForAdapterPosition(0) as com.nordator.app.presentation.store.AttractionAdapter.AttractionViewHolder
        attractionAdapter.bindViewHolder(attraction, 1)
        attraction.binding.executePendingBindings()
        val attractionTexts = ScreenTexts.collect(attraction.itemView)
        assertTrue(attractionTexts.toString(), attractionAdapter.snapshot()[1]!!.name in attractionTexts && attractionAdapter.snapshot()[0]!!.name !in attractionTexts)
        val products = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_17_643)
        val productAdapter = (products.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0] as com.nordator.app.presentation.common.ProductListAdapter
        idleUntil { productAdapter.itemCount > 1 && products.findViewHolderForAdapterPosition(0) != null }
        val product = products.findViewHolderForAdapterPosition(0)!!
        products.adapter!!.bindViewHolder(product, 1)
        val productTexts = ScreenTexts.collect(product.itemView)
        assertTrue(productTexts.toString(), productAdapter.snapshot()[1]!!.title in productTexts && productAdapter.snapshot()[0]!!.title !in productTexts)
    }

    /** A product row of the explore tab shows the product's picture (the list's cover), not the error colour. */
    @Test
    fun theExploreTabsProductRowsShowTheirPictures() {
        val products = exploreScreen().findViewById<androidx.recyclerview.widget.RecyclerView>(com.nordator.app.R.id.view_17_643)
        idleUntil { products.findViewHolderForAdapterPosition(0) != null && !products.isLayoutRequested }
        val picture = androidx.databinding.DataBindingUtil.getBinding<app.databinding.ReviewItemBinding>(products.findViewHolderForAdapterPosition(0)!!.itemView)!!.thumbView
        idleUntil { picture.drawable is android.graphics.drawable.BitmapDrawable }
        assertTrue("${picture.drawable}", picture.drawable is android.graphics.drawable.BitmapDrawable)
    }

    /**
     * With location allowed and the GPS off, the explore tab's dialog sends the user to the location settings ("Ок"); back
     * with the GPS on, the tab asks for the position and shows the cities near it, not the top cities
     * only. Back again, a new fix loads no more than the return does.
     */
    @Test
    fun backFromTheLocationSettingsTheExploreTabShowsTheCitiesNearby() {
        val app = exploreStart()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        val gps = android.location.LocationManager.GPS_PROVIDER
        locations.setProviderEnabled(gps, false)
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { "Tallinn" in ScreenTexts.collect(screen.get().window.decorView) }

        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen.get()).nextStartedActivity.action)
        locations.setProviderEnabled(gps, true)
        screen.pause().stop().restart().start().resume()
        locations.simulateLocation(android.location.Location(gps).apply { latitude = 59.437; longitude = 24.7536 })
        idleUntil { "Nearby" in ScreenTexts.collect(screen.get().window.decorView) }
        assertTrue("Nearby" in ScreenTexts.collect(screen.get().window.decorView))

        // Back once more (from a page over it) with the stand-in stopped, and a new fix: the return's one load fails with
        // one dialog, not one per resume (as an observer added at each resume and kept would give).
        val failed = app.getString(com.nordator.app.R.string.error_generic)
        fun failures() = org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing && failed in ScreenTexts.collect(it.window!!.decorView) }
        val explore = screen.get().supportFragmentManager.fragments.filterIsInstance<HomeExploreFragment>().single()
        val server = BackendServer.startForApp()
        server.stop()
        try {
            screen.pause().stop().restart().start().resume()
            idleUntil { failures() == 1 }
            locations.simulateLocation(android.location.Location(gps).apply { latitude = 59.4372; longitude = 24.7454 })
            shadowOf(android.os.Looper.getMainLooper()).idle()
            idleUntil { explore.viewModel.loadingState.value == false }
            assertEquals(1, failures())
        } finally {
            server.start()
        }
    }

    private fun exploreScreen(): MainActivity {
        exploreStart()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The app started past its intro, the main screen not yet made: its application. */
    private fun exploreStart(): android.app.Application {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("intro_state", true).commit()
        return app
    }

    /** Opens [link] from the launcher: the splash hands it to the main screen, made and set up here. */
    private fun mainFromLink(link: String): ActivityController<MainActivity> {
        val app = exploreStart()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)).setData(Uri.parse(link))
        val splash = Robolectric.buildActivity(SplashProxyActivity::class.java, launch).create().get()
        SplashProxyCallback(splash).onInitFinished(JSONObject(), null)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }

    /**
     * A product link (README "The start": `https://HOST/p<id>-slug`) goes from the splash through the main
     * screen, which opens the product page for a result (118); the page shows the backend stand-in's product.
     * The main screen also asks for notifications, so the page is looked for among all it started. Made again (a turn),
     * it does not open the page a second time.
     */
    @Test
    fun aProductLinkFromTheSplashOpensItsProductPage() {
        val controller = mainFromLink("https://nordator.app/p101-tallinn-old-town-audio-walk")
        val main = controller.get()

        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.toList()
        val product = started.single { it.intent.component?.className == ProductActivity::class.java.name }
        assertEquals(118, product.requestCode)
        assertEquals(101, product.intent.getIntExtra("productId", -1))
        val page = Robolectric.buildActivity(ProductActivity::class.java, product.intent).setup().get()
        idleUntil { "Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView) }
        assertTrue("Tallinn Old Town audio walk" in ScreenTexts.collect(page.window.decorView))

        // Made again (a turn), the main screen keeps its link handled: no second product page.
        controller.recreate()
        val again = generateSequence { shadowOf(controller.get()).nextStartedActivityForResult }.toList()
        assertEquals(listOf<String>(), again.mapNotNull { it.intent.component?.className }.filter { it == ProductActivity::class.java.name })
    }

    /** A link whose attraction or product segment is no number (`https://HOST/attractions`) opens the main screen and no page. */
    @Test
    fun aLinkWithoutAPagesNumberOpensTheMainScreenAlone() {
        val main = mainFromLink("https://nordator.app/attractions").get()

        val pages = listOf(ProductActivity::class.java.name, com.nordator.app.presentation.screens.landmark.LandmarkActivity::class.java.name)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertEquals(listOf<String>(), started.filter { it in pages })
    }

    /** The download's notification opens the main screen on "My tours"; made again (a turn) after Explore is chosen, it keeps Explore. */
    @Test
    fun theDownloadNotificationsMainScreenMadeAgainKeepsTheChosenTab() {
        val app = exploreStart()
        val controller = Robolectric.buildActivity(MainActivity::class.java, android.content.Intent(app, MainActivity::class.java)
            .putExtra("download_notification", app.getString(com.nordator.app.R.string.channel_name))).setup()
        assertEquals(com.nordator.app.R.id.nested_bookings, controller.get().binding.navigationView.selectedItemId)
        controller.get().binding.navigationView.selectedItemId = com.nordator.app.R.id.nested_explore
        val again = controller.recreate().get()
        // The bar and the tab shown (its restored item, the tab's content) are both Explore.
        val explore = com.nordator.app.R.id.nested_explore
        assertEquals(listOf(explore, explore), listOf(again.binding.navigationView.selectedItemId, again.bottomNavController.currentTabId))
    }

    /**
     * A tour-code link that carries an account (`user_login`, `user_hash`) signs it in on the main screen, unless the
     * start comes from the onboarding (`from_onboarding`, as the onboarding writes it).
     */
    @Test
    fun aQuestLinksAccountSignsInUnlessTheStartComesFromTheOnboarding() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication()
        startWorkManager(app)
        fun start(fromOnboarding: Boolean) = Robolectric.buildActivity(
            MainActivity::class.java,
            android.content.Intent(app, MainActivity::class.java).putExtra("deeplink-type", "quest")
                .putExtra("user_login", "walker@example.com").putExtra("user_hash", "secret1")
                .putExtra("from_onboarding", fromOnboarding)
        ).setup().get()

        val fromIntro = start(fromOnboarding = true)
        val until = System.currentTimeMillis() + 3_000
        idleUntil { System.currentTimeMillis() > until }
        assertFalse(fromIntro.getSessionViewModel().isSignedIn.get()!!)

        val fromLink = start(fromOnboarding = false)
        idleUntil { fromLink.getSessionViewModel().isSignedIn.get()!! }
        assertTrue(fromLink.getSessionViewModel().isSignedIn.get()!!)
    }

    /**
     * The explore tab asks for the location with the notifications in one request: the location allowed and the
     * notifications refused, the tab follows the location (the refused notifications don't count as a refused location).
     */
    @Test
    fun theLocationAllowedWithTheNotificationsRefusedIsFollowed() {
        val app = exploreStart()
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val locations = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val request = checkNotNull(shadowOf(main).lastRequestedPermission)
        val notifications = android.Manifest.permission.POST_NOTIFICATIONS
        assertTrue(notifications in request.requestedPermissions)
        shadowOf(app).grantPermissions(*request.requestedPermissions.filter { it != notifications }.toTypedArray())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (request.requestedPermissions[it] == notifications) -1 else 0 })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isNotEmpty())
    }

    /**
     * Come from the intro with no location allowed, the tab asks for the notifications alone; refused, the answer holds no
     * location at all, and the tab asks for no location to be turned on (a missing location answer does not count as allowed).
     */
    @Test
    fun theNotificationsRefusedAloneAllowNoLocation() {
        val app = exploreStart()
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        val main = Robolectric.buildActivity(MainActivity::class.java,
            android.content.Intent(app, MainActivity::class.java).putExtra("from_onboarding", true)).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val request = checkNotNull(shadowOf(main).lastRequestedPermission)
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
            ?.let { ScreenTexts.collect(it.window!!.decorView) })
    }
}
