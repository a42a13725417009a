package com.nordator.app.presentation.screens.generation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.view.View
import com.nordator.app.R
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.presentation.screens.generation.steps.params.BelriLioParamsFragment
import com.nordator.app.presentation.screens.generation.steps.region.BelriLioRegionFragment
import com.nordator.app.presentation.screens.main.MainActivity
import com.nordator.domain.dto.base.PlacePoint
import com.nordator.app.start.ScreenTexts
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.signIn
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendServer

/**
 * The AI tab's create button opens the generation steps: the backend's themes, then the region
 * step (a point marked in Tallinn), then the parameters with the backend's first language and the
 * places found around the point; "Create a tour" builds the route at the backend and shows it (back while it is built
 * leaves the route to the step made again), and
 * generating it (one of the user's tours) goes back to the main screen, whose AI tab shows the tours left
 * after it and the tour's generating row.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BelriLioActivityTest {
    @Test
    fun createTourGoesThroughThemesRegionParamsAndGeneration() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        signIn(app)
        // Online, the AI tab lists the backend's inventory, where the generated tour is.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.binding.navigationView.selectedItemId = R.id.nested_posts
        idleUntil { ScreenTexts.clickText(main.window.decorView, "Create a tour") }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BelriLioActivity::class.java.name, intent.component?.className)
        // The steps cover the main screen, as on a device.
        controller.pause().stop()

        val steps = Robolectric.buildActivity(BelriLioActivity::class.java, intent).setup().get()
        val root = steps.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        assertTrue(ScreenTexts.clickText(root, "Next"))
        idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
        // A tap on the map (the Mapbox stand-in draws none) marks the start.
        val host = steps.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        (host.childFragmentManager.fragments.single() as BelriLioRegionFragment).viewModel.onMapTapped(PlacePoint(59.437, 24.7455))
        assertTrue(ScreenTexts.clickText(root, "Next"))
        // The language field shows the chosen language's name (the field has no "Language: " text).
        idleUntil { ScreenTexts.collect(root).contains("English") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Tour parameters"))
        idleUntil { ScreenTexts.collect(root).contains("Town Hall Pharmacy") }
        // Back while the route is built: its answer, after the step has left, is kept and opens nothing; Next builds again.
        val viewModel = (host.childFragmentManager.fragments.single() as BelriLioParamsFragment).viewModel
        assertTrue(ScreenTexts.clickText(root, "Create a tour"))
        steps.onBackPressedDispatcher.onBackPressed()
        idleUntil { viewModel.paramsState.value.creatingRouteResponse != null }
        assertTrue(viewModel.paramsState.value.toString(), viewModel.paramsState.value.creatingRouteResponse != null)
        assertTrue(ScreenTexts.clickText(root, "Next"))
        idleUntil { ScreenTexts.collect(root).contains("Town Hall Pharmacy") }
        assertTrue(ScreenTexts.clickText(root, "Create a tour"))
        idleUntil { ScreenTexts.collect(root).contains("Your route") }
        idleUntil { ScreenTexts.collect(root).contains("Tours left: 1") }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).containsAll(listOf("Town Hall Pharmacy", "Tours left: 1")))
        assertTrue(ScreenTexts.clickText(root, "Generate the tour"))
        var back: Intent? = null
        // (The region step asked for the location permission before.)
        idleUntil { shadowOf(steps).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { back = it } != null }
        assertTrue(steps.isFinishing)

        // As a device hands the intent on (FLAG_ACTIVITY_CLEAR_TOP's rule): to the main screen below when SINGLE_TOP is
        // set or the screen's entry is not the default launch mode, else that screen is finished and a new one takes it.
        val launchMode = app.packageManager.getActivityInfo(back!!.component!!, 0).launchMode
        val shown = if (back!!.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            controller.newIntent(back).restart().resume()
        } else {
            controller.destroy()
            Robolectric.buildActivity(MainActivity::class.java, back).setup()
        }
        val mainRoot = shown.get().window.decorView
        idleUntil { drawnTexts(mainRoot).contains("0") && drawnTexts(mainRoot).any { it.startsWith("AI tour:") } }
        val texts = drawnTexts(mainRoot)
        assertTrue(texts.toString(), texts.contains("0") && texts.any { it.startsWith("AI tour:") })
        // Closed, so that the row's polling leaves Compose's main dispatcher nothing queued for the next test.
        shown.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Back from the parameters to the region step, a point marked elsewhere gets the places around it, not the first point's. */
    @Test
    fun aPointMarkedAgainFindsItsOwnPlaces() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        signIn(app)
        val controller = Robolectric.buildActivity(BelriLioActivity::class.java, Intent(app, BelriLioActivity::class.java)).setup()
        val steps = controller.get()
        val root = steps.window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        assertTrue(ScreenTexts.clickText(root, "Next"))
        val host = steps.supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!
        for (point in listOf(PlacePoint(59.437, 24.7455), PlacePoint(58.38, 26.717))) {
            if (point.latitude < 59.0) steps.onBackPressedDispatcher.onBackPressed()
            idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
            (host.childFragmentManager.fragments.single() as BelriLioRegionFragment).viewModel.onMapTapped(point)
            assertTrue(ScreenTexts.clickText(root, "Next"))
            idleUntil { ScreenTexts.collect(root).contains("Tour parameters") && !ScreenTexts.collect(root).contains("Loading photos…") }
        }
        val texts = ScreenTexts.collect(root)
        assertTrue(texts.toString(), "Tartu Cathedral ruins" in texts && "Town Hall Pharmacy" !in texts)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Below API 33 (the manifest's minSdk is 24) ContextCompat registers the region step's not-exported provider receiver
     * under the app's own DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION, and throws where the app does not hold it. A device
     * grants at install the app's own permissions that its manifest requests; the step opens with its receiver.
     */
    @Test
    fun theRegionStepOpensBelowApi33() {
        grantManifestPermissions()
        BackendServer.startForApp()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        signIn(app)
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        shadowOf(app).grantPermissions(*requested.filter { it.startsWith(app.packageName + ".") }.toTypedArray())
        val controller = Robolectric.buildActivity(BelriLioActivity::class.java, Intent(app, BelriLioActivity::class.java)).setup()
        val root = controller.get().window.decorView
        idleUntil { ScreenTexts.collect(root).contains("History") }
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            assertTrue(ScreenTexts.clickText(root, "Next"))
            idleUntil { ScreenTexts.collect(root).contains("Where does your tour go?") }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertTrue(ScreenTexts.collect(root).toString(), ScreenTexts.collect(root).contains("Where does your tour go?"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts after a frame is drawn: Compose lays out the rows that the paged data brings only in a draw pass. */
    private fun drawnTexts(root: View): List<String> {
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return ScreenTexts.collect(root)
    }
}
