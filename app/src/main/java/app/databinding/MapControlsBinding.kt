/*
 * Wires four map control buttons to camera actions through one click handler. The init block
 * creates four ClickListener objects, each tagged with a sourceId, and then calls invalidateAll.
 * On the next rebind, executeBindings attaches those listeners to the buttons. onClick dispatches
 * on the sourceId and acts on chipHolder, doing nothing when it is null. The only shared state is
 * mDirtyFlags, which is read and written under the binding's own lock.
 */
package app.databinding

import android.location.Location
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.chip.Chip
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.flyTo
import app.map2.MapFragment
import com.nordator.app.R

class MapControlsBinding private constructor(view: View, os: Array<out Any?>) :
    FilterChipBinding(
        null,
        view,
        os[7] as Chip,
        os[4] as ImageButton,
        os[3] as ImageButton,
        os[2] as ImageButton,
        os[1] as ImageButton,
        os[9] as ImageView,
        os[8] as ImageView,
        os[0] as ConstraintLayout,
        os[6] as TextView
    ),
    ClickHandler {

    /**
     * Ten binding slots; five ids in sViewsWithIds map to slots 5 to 9, and the constructor casts
     * follow these positions.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 10, null, sViewsWithIds))

    companion object {
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.view_5_191, 5)
            put(R.id.view_6_8d6, 6)
            put(R.id.view_7_187, 7)
            put(R.id.view_8_49e, 8)
            put(R.id.view_9_48b, 9)
        }
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before init reaches
     * invalidateAll, which narrows the flags to 0x4.
     */
    var mDirtyFlags = -1L

    val zoomInListener: ClickListener

    val zoomOutListener: ClickListener

    val locateListener: ClickListener

    val resetBearingListener: ClickListener

    init {
        shareButton.setTag(null)
        editButton.setTag(null)
        deleteButton.setTag(null)
        menuButton.setTag(null)
        contentLayout.setTag(null)

        setRootTag(view)
        // The ids here are the sourceId values onClick switches on: 1 zoom in, 2 zoom out, 3
        // locate, 4 reset bearing.
        zoomInListener = ClickListener(this, 1)
        zoomOutListener = ClickListener(this, 2)
        locateListener = ClickListener(this, 3)
        resetBearingListener = ClickListener(this, 4)
        invalidateAll()
    }

    /**
     * Any sourceId other than 1 to 4 falls through every branch and is ignored.
     */
    override fun onClick(view: View, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        val fragment = chipHolder
                        if (fragment != null) {
                            // Only the bearing is set, so centre and zoom keep their current
                            // values during the reset.
                            val options = CameraOptions.Builder().bearing(0.0).build()
                            val builder = MapAnimationOptions.Builder()
                            // The reset animation runs for 1500 ms.
                            builder.duration(1500L)
                            val animationOptions = builder.build()
                            // The camera plugin's easeTo applies the options built above, so only
                            // the bearing animates back to zero.
                            fragment.mapView.camera.easeTo(options, animationOptions)
                        }
                    }
                } else {
                    val fragment = chipHolder
                    if (fragment != null) {
                        // A null location value sends the tap to the settings dialog below, the
                        // same as a disabled GPS provider.
                        val location = fragment.viewModel.locationState.value as Location?
                        if (fragment.manager.isProviderEnabled("gps") && location != null) {
                            // Point.fromLngLat takes longitude first; the camera centres on the
                            // current location at zoom level 14, using flyTo's default animation.
                            val options = CameraOptions.Builder()
                                .center(Point.fromLngLat(location.longitude, location.latitude))
                                .zoom(14.0)
                                .build()
                            fragment.mapView.getMapboxMap().flyTo(options)
                        } else {
                            fragment.showLocationSettingsDialog(false, true)
                        }
                    }
                }
            } else {
                val fragment = chipHolder
                if (fragment != null) {
                    // zoomBy receives a signed step: -1 here and +1 for sourceId 1.
                    fragment.zoomBy(-1)
                }
            }
        } else {
            val fragment = chipHolder
            if (fragment != null) {
                fragment.zoomBy(1)
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This binding uses bit 4, not 2, as its full-rebind bit; executeBindings tests the
            // same bit.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * No observable fields are bound, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Only invalidateAll and the initial -1 value set bit 4, so listeners are attached only on
        // a full rebind.
        if ((dirtyFlags and 4L) != 0L) {
            // By this wiring, shareButton resets the bearing, editButton locates, deleteButton
            // zooms out and menuButton zooms in.
            shareButton.setOnClickListener(this.resetBearingListener)
            editButton.setOnClickListener(this.locateListener)
            deleteButton.setOnClickListener(this.zoomOutListener)
            menuButton.setOnClickListener(this.zoomInListener)
        }
    }
}
