package app.text

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.aigeneration.ui.ItemViewType
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.nordator.app.network.data.store.LocationWrapper
import com.nordator.app.network.data.store.response.ProductFull
import com.nordator.app.presentation.product.data.MapItem
import com.nordator.app.presentation.screens.product.adapters.product.ProductAdapter
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import listeners.MapListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The product page's map row (no file creates a MapItem, so the row is bound here): once the map's style
 * loads, MapStyleListener marks the product's start and finish with the two marker icons.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapStyleListenerTest {
    @Test
    fun theMapRowMarksTheStartAndFinishOnceItsStyleLoads() {
        grantManifestPermissions()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = ProductAdapter().onCreateViewHolder(parent, ItemViewType.MAP_PREVIEW.type) as ProductAdapter.MapViewHolder
        parent.addView(holder.itemView)
        val start = Point.fromLngLat(24.7454, 59.4372)
        val finish = Point.fromLngLat(24.7536, 59.4370)
        val product = ProductFull(
            locationWrapper = LocationWrapper(arrayListOf(start.longitude(), start.latitude())),
            finishLocationWrapper = LocationWrapper(arrayListOf(finish.longitude(), finish.latitude())),
        )
        val map = holder.binding.map
        // The row's map wraps its content; it is given a size so that a snapshot shows it.
        val size = { map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); map.layout(0, 0, 400, 300) }
        size()
        holder.bind(MapItem(product, object : MapListener {}))
        shadowOf(Looper.getMainLooper()).idle()
        size()
        // Each end in turn at the map's centre: the icon drawn there.
        val colours = listOf(start, finish).map { point ->
            map.getMapboxMap().setCamera(CameraOptions.Builder().center(point).zoom(17.0).build())
            map.snapshot().getPixel(200, 150)
        }
        // The start and finish icons (gt9_ic_start_map_marker, gt9_ic_finish_marker), one on each end.
        assertEquals(setOf(0xFF2E7D32.toInt(), 0xFFC62828.toInt()), colours.toSet())
    }
}
