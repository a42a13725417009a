package app.map2

import android.location.Location
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.feed.ui.MapPagerFragment
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.scalebar.scalebar
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import com.nordator.app.service.MusicService
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import com.nordator.app.start.openStoredTourInPlayer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The tour player's map page (opened from the stored tour's notification, as the app opens it):
 * each stop that keeps a place gets its marker there and its geofence area.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapFragmentTest {
    @Test
    fun storedTourShowsItsStopsOnTheMap() = runBlocking {
        val (activity, service, page) = openMap()
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { runCatching { map.pointAnnotationManager.annotations.isNotEmpty() }.getOrDefault(false) }
        val places = map.viewModel.quest.value!!.list.mapNotNull { it.event.trigger?.geo }
        assertEquals(places.map { it.lon to it.lat }, map.pointAnnotationManager.annotations.map { it.point.longitude() to it.point.latitude() })
        assertEquals(places.size, map.polygonAnnotationManager.annotations.size)
        activity.finish()
        service.onDestroy()
    }

    /** The step's sticker turns the map pager to the tips page, which lists the step's tips. */
    @Test
    fun stickerTapShowsTheStepsTips() = runBlocking {
        val (activity, service, page) = openMap()
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { map.viewModel.quest.value != null }
        map.viewModel.currentStep.value = map.viewModel.quest.value!!.list.first { it.directions.isNotEmpty() }
        // The step's sticker, stored where the download puts it (openStoredTourInPlayer stores the tour, not its files), shows above the tips on the page the tap opens
        // (a Uri parsed from the file's path would draw nothing in the HINT row's Glide).
        val sticker = map.viewModel.currentStep.value!!.stickers.first().url!!
        java.io.File(sticker).apply { parentFile!!.mkdirs() }.writeBytes(java.net.URL(stubs.backend.BackendServer.startForApp().baseUrl() + "img/sticker.png").readBytes())
        map.binding.photoView.performClick()
        idleUntil { page.childFragmentManager.fragments.any { it is TipCarouselFragment && it.view != null } }
        val tips = page.childFragmentManager.fragments.filterIsInstance<TipCarouselFragment>().single()
        val expected = map.viewModel.currentStep.value!!.directions.joinToString("") { "•" + it.text + "\n" }
        idleUntil { texts(tips.requireView()).contains(expected) }
        assertEquals(true, texts(tips.requireView()).contains(expected))
        val rows = tips.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(com.nordator.app.R.id.pager).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        idleUntil { !rows.isLayoutRequested && rows.findViewHolderForAdapterPosition(0) != null }
        val row = rows.findViewHolderForAdapterPosition(0) as com.nordator.app.presentation.newfeed.adapters.ImageCarouselAdapter.HintViewHolder
        idleUntil { row.binding.logoView.drawable != null }
        assertEquals(true, row.binding.logoView.drawable is android.graphics.drawable.BitmapDrawable)
        activity.finish()
        service.onDestroy()
    }

    /** A tap on the map (app.player.MapClickListener's kind 1; nothing in the tree registers it) clears the markers' selection. */
    @Test
    fun mapTapClearsTheSelectedMarker() = runBlocking {
        val (activity, service, page) = openMap()
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { runCatching { map.pointAnnotationManager.annotations.isNotEmpty() }.getOrDefault(false) }
        val marker = map.pointAnnotationManager.annotations.first().also { it.isSelected = true }
        assertEquals(true to false, app.player.MapClickListener(1, map).onMapClick(marker.point) to marker.isSelected)
        activity.finish()
        service.onDestroy()
    }

    /** The zoom-in button, tapped on the page as a finger taps it, zooms the map in (the map view that the page adds last must not take the tap). */
    @Test
    fun theZoomInButtonTappedOnThePageZoomsTheMap() = runBlocking {
        val (activity, service, page) = openMap()
        try {
            val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
            idleUntil { runCatching { map.mapView }.isSuccess && map.binding.menuButton.width > 0 && !map.requireView().isLayoutRequested }
            val zoom = map.mapView.getMapboxMap().cameraState.zoom
            val button = map.binding.menuButton
            val (x, y) = button.left + button.width / 2f to button.top + button.height / 2f
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { map.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
            idleUntil { map.mapView.getMapboxMap().cameraState.zoom != zoom }
            assertEquals(zoom + 1, map.mapView.getMapboxMap().cameraState.zoom, 0.0)
        } finally {
            activity.finish()
            service.onDestroy()
        }
    }

    /**
     * The camera's zoom changes reach the fragment's zoomState (CameraZoomListener; nothing in the tree registers it),
     * and the page's scale bar then measures the map as it is drawn (100 pixels across the centre, on a screen of density 3).
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    fun zoomChangesReachTheZoomState() = runBlocking {
        val (activity, service, page) = openMap()
        val map = page.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        idleUntil { runCatching { map.mapView }.isSuccess }
        map.mapView.camera.addCameraZoomChangeListener(CameraZoomListener(map))
        map.zoomBy(1)
        assertEquals(map.mapView.getMapboxMap().cameraState.zoom, map.zoomState.value, 0.0)
        val (x, y) = map.mapView.width / 2.0 to map.mapView.height / 2.0
        val (a, b) = listOf(x, x + 100).map { map.mapView.getMapboxMap().coordinateForPixel(ScreenCoordinate(it, y)) }
        val metres = FloatArray(1).also { Location.distanceBetween(a.latitude(), a.longitude(), b.latitude(), b.longitude(), it) }[0] / 100.0
        assertEquals(metres, map.mapView.scalebar.metersPerPixel, metres / 100)
        activity.finish()
        service.onDestroy()
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun openMap(): Triple<SolbeRaActivity, MusicService, MapPagerFragment> {
        val (activity, service) = openStoredTourInPlayer()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MapPagerFragment>().single()
        idleUntil { page.childFragmentManager.fragments.any { it is MapFragment } }
        return Triple(activity, service, page)
    }
}
