/*
 * Binds one search result row on the onboarding screen, choosing its title and subtitle by item
 * type; a click selects the item in the fragment's view model and logs an analytics event. setItem
 * ORs in 0x1 and invalidateAll sets 0x4, and both fall in the 0x5 mask. executeBindings then adds
 * branch bits to its local copy: 0x100 or 0x80 for name versus title, 0x40 or 0x20 for a
 * city-based versus country-only subtitle, and 0x10 or 0x8 for whether a city is present. Later
 * steps read only those branch bits.
 */
package app.databinding

import adapters.BindingAdapters
import analytics.AnalyticsTracker
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewDataBinding
import callback.ClickListener
import callback.OnClickCallback
import com.nordator.app.R
import com.nordator.app.db.data.Country
import com.nordator.app.db.data.SearchItem
import com.nordator.app.network.data.store.response.City
import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment

class ItemOnboardingSearchResultBinding private constructor(root: View, bindings: Array<Any?>) : SearchItemBinding(
    null,
    root,
    bindings[0] as ConstraintLayout?,
    bindings[1] as TextView?,
    bindings[2] as TextView?
), OnClickCallback {

    // listeners
    private val mCallback: ClickListener
    private var mDirtyFlags: Long = -1L

    /**
     * Only item_icon is found by id (slot 3); slots 0 to 2 are the root layout and the two text
     * views.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 4, null, sViewsWithIds))

    init {
        bindings[3] as ImageView?
        rootLayout.setTag(null)
        titleView.setTag(null)
        subtitleView.setTag(null)
        setRootTag(root)
        // listeners
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    override fun setItem(item: SearchItem?) {
        this.item = item
        synchronized(this) {
            // OR keeps any bits already pending alongside the item bit.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Plain assignment drops other pending bits; 0x4 still hits the 0x5 text mask.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun onFieldChange(mLocalFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemItem = item
        val itemFlags = dirtyFlags and 0x5L
        var itemUsesName = false
        var itemUsesCity = false
        if (itemFlags != 0L) {
            val itemType = itemItem?.type
            val itemIsAttraction = itemType == SearchItem.SearchItemType.ATTRACTION
            val itemIsCity = itemType == SearchItem.SearchItemType.CITY
            val itemIsTour = itemType == SearchItem.SearchItemType.TOUR
            // ATTRACTION uses name and city, CITY uses name only, TOUR uses city only, and any
            // other type or a null item uses neither.
            itemUsesName = itemIsAttraction or itemIsCity
            itemUsesCity = itemIsTour or itemIsAttraction
            if (itemFlags != 0L) {
                // 0x100 means show the name and 0x80 means show the title.
                dirtyFlags = if (itemUsesName) dirtyFlags or 0x100L else dirtyFlags or 0x80L
            }
            if (dirtyFlags and 0x5L != 0L) {
                // 0x40 means a city-based subtitle and 0x20 a country-only subtitle.
                dirtyFlags = if (itemUsesCity) dirtyFlags or 0x40L else dirtyFlags or 0x20L
            }
        }
        var itemCity: City? = null
        var itemTitle: String? = null
        var itemCountry: Country? = null
        var itemCountryName: String? = null
        var itemName: String? = null
        var itemHasCity = false
        // 0x1e0 is 0x100, 0x80, 0x40 and 0x20 combined, so this runs whenever a branch bit was set
        // above.
        if (dirtyFlags and 0x1e0L != 0L) {
            val cityFlags = dirtyFlags and 0x40L
            if (cityFlags != 0L) {
                itemCity = itemItem?.city
                itemHasCity = itemCity != null
                if (cityFlags != 0L) {
                    // 0x10 means a city is present and 0x8 that it is absent.
                    dirtyFlags = if (itemHasCity) dirtyFlags or 0x10L else dirtyFlags or 0x8L
                }
            }
            itemTitle = if (dirtyFlags and 0x80L != 0L && itemItem != null) itemItem.title else null
            if (dirtyFlags and 0x20L != 0L) {
                itemCountry = itemItem?.country
                itemCountryName = itemCountry?.name
            }
            itemName = if (dirtyFlags and 0x100L != 0L && itemItem != null) itemItem.name else null
        }
        val bindFlags = dirtyFlags and 0x5L
        if (bindFlags != 0L) {
            // For attractions and cities the name replaces the title; other types keep item.title.
            if (itemUsesName) {
                itemTitle = itemName
            }
        } else {
            itemTitle = null
        }
        val cityNameFlags = dirtyFlags and 0x10L
        val itemCityName = if (cityNameFlags != 0L && itemCity != null) itemCity.name else null
        var itemSubtitle: String? = null
        // 0x18 is set in both city cases, so the country name is read again for either.
        if (dirtyFlags and 0x18L != 0L) {
            if (itemItem != null) {
                itemCountry = itemItem.country
            }
            if (itemCountry != null) {
                itemCountryName = itemCountry.name
            }
            // With a city present, the subtitle is the formatted pair of city name and country
            // name.
            if (cityNameFlags != 0L) {
                // city and country combined into one line
                itemSubtitle = subtitleView.resources.getString(R.string.search_location_city_country, itemCityName, itemCountryName)
            }
        }
        // In the city branch without a city, the subtitle falls back to the country name; outside
        // the city branch it is null here.
        if (dirtyFlags and 0x40L != 0L) {
            if (!itemHasCity) {
                itemSubtitle = itemCountryName
            }
        } else {
            itemSubtitle = null
        }
        // A TOUR with a city gets the title and the city-and-country subtitle; a CITY item gets
        // its name and the country name alone.
        val subtitleText = if (bindFlags != 0L) {
            if (itemUsesCity) itemSubtitle else itemCountryName
        } else {
            null
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The click listener is attached only on a full invalidation.
            rootLayout.setOnClickListener(mCallback)
        }
        if (bindFlags != 0L) {
            BindingAdapters.setText(titleView, itemTitle)
            BindingAdapters.setText(subtitleView, subtitleText)
        }
    }

    override fun _internalCallbackOnClick(view: View, sourceId: Int) {
        val itemItem = item
        val cacheItem = cache
        // With a null cache, the click does nothing; otherwise the cache is cast to the fragment
        // before selecting the item.
        if (cacheItem != null) {
            val fragment = cacheItem as SearchOnboardingScreenFragment
            fragment.viewModel.selectItem(itemItem!!)
            val fragmentContext = fragment.requireContext()
            AnalyticsTracker.trackEvent(fragmentContext, "onboarding_locationscreen_popular", null)
        }
    }

    companion object {
        @JvmStatic
        private val sViewsWithIds =
            SparseIntArray()

        init {
            sViewsWithIds.put(R.id.item_icon, 3)
        }
    }
}
