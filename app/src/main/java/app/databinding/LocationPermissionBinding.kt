/*
 * Binds the location permission sheet. It reads GPS state, a search-location check and a
 * fromCurrentLocation argument from sheetHolder, then sets the action button and three views to
 * match. Two ClickListeners route to onClick: one opens the system location settings and the other
 * dismisses. Within this class only invalidateAll marks bits dirty, so these values are read at
 * the first bind and again only after another invalidateAll.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import adapters.ViewBindingAdapters
import com.nordator.app.R

class LocationPermissionBinding private constructor(view: View, os: Array<out Any?>) :
    ItemActionBinding(
        null,
        view,
        os[3] as MaterialButton,
        os[5] as RecyclerView,
        os[7] as TextView,
        os[2] as TextView,
        os[4] as TextView
    ),
    ClickHandler {

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 8, null, sViewsWithIds))

    companion object {
        // text_view2 lands at index 7, which is passed to the superclass as its first TextView.
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.view_2_4d6, 6)
            put(R.id.text_view2, 7)
        }
    }

    var mDirtyFlags = -1L

    val closeButton: ImageButton

    val openSettingsListener: ClickListener

    val closeListener: ClickListener

    init {
        actionButton.setTag(null)

        (os[0] as ConstraintLayout).setTag(null)

        this.closeButton = os[1] as ImageButton
        this.closeButton.setTag(null)

        itemList.setTag(null)

        priceView.setTag(null)

        subtitleView.setTag(null)

        setRootTag(view)
        this.openSettingsListener = ClickListener(this, 2)
        this.closeListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun onClick(view: View, sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val sheet = sheetHolder
                if (sheet != null) {
                    // Opens the system Location settings screen by its intent action, then closes
                    // the sheet.
                    sheet.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
                    sheet.dismiss()
                }
            }
        } else {
            sheetHolder?.dismiss()
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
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

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val sheet = sheetHolder
        val changedFlags = dirtyFlags and 0x3L
        var gpsEnabled = false
        val hasSearchLocation: Boolean
        val notFromCurrentLocation: Boolean
        val gpsDisabled: Boolean
        if (changedFlags != 0L) {
            if (sheet != null) {
                hasSearchLocation = sheet.isSearchLocation()
                // Queried at bind time, so a later change in the provider's state shows only after
                // invalidateAll runs again.
                val providerEnabled = sheet.manager.isProviderEnabled("gps")
                var fromCurrentLocation = false
                val arguments = sheet.arguments
                if (arguments != null) {
                    // getBoolean yields false when the key is absent, so a missing argument counts
                    // as not from current location.
                    fromCurrentLocation = arguments.getBoolean("fromCurrentLocation")
                }
                notFromCurrentLocation = !fromCurrentLocation
                gpsEnabled = providerEnabled
            } else {
                // With no sheetHolder, gpsEnabled stays false: the action button is disabled and
                // hidden, itemList and subtitleView hide, and priceView shows.
                notFromCurrentLocation = false
                hasSearchLocation = false
            }
            gpsDisabled = !gpsEnabled
        } else {
            notFromCurrentLocation = false
            hasSearchLocation = false
            gpsDisabled = false
        }
        if (changedFlags != 0L) {
            // The action button is enabled only while GPS is on. priceView, which opens settings
            // on click, shows only while GPS is off.
            actionButton.isEnabled = gpsEnabled
            ViewBindingAdapters.setVisible(actionButton, hasSearchLocation)
            ViewBindingAdapters.setVisible(itemList, notFromCurrentLocation)
            ViewBindingAdapters.setVisible(priceView, gpsDisabled)
            ViewBindingAdapters.setVisible(subtitleView, notFromCurrentLocation)
        }
        if ((dirtyFlags and 2L) != 0L) {
            closeButton.setOnClickListener(closeListener)
            priceView.setOnClickListener(openSettingsListener)
        }
    }
}
