/*
 * Binds a landmark detail screen to a landmark, a gallery view model, a map host and two included
 * layouts: a progress layout in slot 15 and a filter view in slot 14. Changes in the included
 * filter binding and in the view model's isLoading raise dirty bits 0x1 and 0x2 through
 * onFieldChange. executeBindings snapshots the bits and recomputes only the groups whose masks
 * match. It then pushes the results to the views and runs both child bindings. invalidateAll sets
 * bit 0x40, which also covers the one-time listener and rating setup. A click on the favorite icon
 * opens a TourListPresenter at the landmark's coordinates.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.adapters.RatingBarBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.di2.DatesLiveData
import androidx.databinding.ViewDataBinding.IncludedLayouts
import databinding.ViewDataBinding
import adapters.ViewBindingAdapters
import com.google.android.material.appbar.AppBarLayout
import com.mapbox.maps.MapView
import me.chensir.expandabletextview.ExpandableTextView
import cylero.TourListPresenter
import com.nordator.app.R

public class LandmarkBinding private constructor(root: View, bindings: Array<Any?>) : LandmarkBaseBinding(null, root, bindings[2] as AppBarLayout?, bindings[17] as ImageView?, bindings[7] as ExpandableTextView?, bindings[13] as ImageView?, bindings[6] as HorizontalScrollView?, bindings[10] as LinearLayout?, bindings[24] as MapView?, bindings[9] as RecyclerView?, bindings[8] as TextView?, bindings[3] as RatingBar?, bindings[11] as TextView?, bindings[5] as TextView?, bindings[20] as Toolbar?, bindings[4] as TextView?, bindings[14] as ChipFilterBinding?), ClickHandler {
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mLayoutProgress: ProgressLayoutBinding

  @JvmField
  public val mboundView0: CoordinatorLayout

  @JvmField
  public val mboundView1: TextView

  @JvmField
  public val mCallback: ClickListener

  /**
   * Maps 25 slots. The includes place child bindings in slots 14 and 15, and sViewsWithIds places
   * views in slots 16 to 24.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 25, sIncludes, sViewsWithIds))

  init {
    appBar.setTag(null)
    description.setTag(null)
    favoriteIcon.setTag(null)
    tagsScroll.setTag(null)
    contentContainer.setTag(null)
    (bindings[0] as FrameLayout).setTag(null)
    // setContainingBinding ties the progress child to this binding, so the child's pending work is
    // seen by this binding.
    mLayoutProgress = bindings[15] as ProgressLayoutBinding
    if (mLayoutProgress != null) {
      mLayoutProgress.setContainingBinding(this)
    }
    // Slot 1 holds the content layout; it is shown only while loading is false.
    mboundView0 = bindings[1] as CoordinatorLayout
    mboundView0.setTag(null)
    // Slot 12 shows landmark.location.
    mboundView1 = bindings[12] as TextView
    mboundView1.setTag(null)
    photosList.setTag(null)
    ratingLabel.setTag(null)
    ratingBar.setTag(null)
    reviewsCount.setTag(null)
    priceLabel.setTag(null)
    addressLabel.setTag(null)
    val holder = viewModelHolder
    if (holder != null) {
      holder.setContainingBinding(this)
    }
    setRootTag(root)
    // listeners
    mCallback = ClickListener(this, 1)
    // mDirtyFlags is still -1 here because init never calls invalidateAll. The first pass
    // therefore matches every mask and recomputes every group.
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    // Pending work in either child also counts, so the binding stays pending until the children
    // have run too.
    if (viewModelHolder.hasPendingBindings()) {
        return true
    }
    if (mLayoutProgress.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // bit 0x40 marks every binding as dirty
        mDirtyFlags = 0x40L
    }
    // Both children are invalidated as well, so a full rebind reaches their views.
    viewModelHolder.invalidateAll()
    mLayoutProgress.invalidateAll()
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    var changed = false
    // Local id 0 is the filter child and sets 0x1. Id 1 is the isLoading registration made in
    // executeBindings and sets 0x2. Only fieldId 0 marks a change; every other id returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false
      }
      value as DatesLiveData<*>?
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
            changed = true
        }
      }
      return changed
    }
    value as ChipFilterBinding?
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
          changed = true
      }
    }
    return changed
  }

  public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    // The owner is passed on so that live data inside the children is observed with the same
    // lifecycle.
    viewModelHolder.setLifecycleOwner(lifecycleOwner)
    mLayoutProgress.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * There is one listener, so the id in arg1 is not checked. A null at any step (activity,
   * landmark, locationGeo, coordinates) ends the click silently.
   */
  public override fun onClick(arg0: View?, arg1: Int) {
    val activity = this.activity
    if (activity != null) {
      val landmark = activity.binding.landmark
      if (landmark != null) {
        val locationGeo = landmark.locationGeo
        if (locationGeo != null) {
          val coordinates = locationGeo.coordinates
          if (coordinates != null) {
            // Coordinates are read as [longitude, latitude]. For example, [24.9, 60.2] gives
            // latitude 60.2 and longitude 24.9.
            val latitude = coordinates.get(1).toDouble()
            val longitude = coordinates.get(0).toDouble()
            val tourListPresenter = TourListPresenter.newInstance(1, false, longitude, latitude)
            val manager = activity.supportFragmentManager
            tourListPresenter.show(manager, tourListPresenter.getScreenTag())
          }
        }
      }
    }
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val viewModel = this.gallery
    val hostActivity = this.mapActivity
    val landmark = this.landmark
    // Mask 0x46 is 0x40 (full rebind) or 0x4 or 0x2 (isLoading changed). For example, a change to
    // isLoading alone gives flags 0x2; 0x46 and 0x2 is nonzero, so loading is recomputed while the
    // landmark groups are skipped.
    val flagsLoading: Long = 0x46L and dirtyFlags
    val loading: Boolean
    val contentVisible: Boolean
    if (flagsLoading != 0L) {
        val viewModelIsLoading = viewModel?.isLoading
        // Re-registering on each pass moves the observation to whatever isLoading object the
        // current view model has, under local id 1.
        updateLiveDataRegistration(1, viewModelIsLoading)
        // A null view model or a null value unboxes to false, so the content is shown and the
        // progress is off.
        loading = ViewDataBinding.safeUnbox(if (viewModelIsLoading != null) viewModelIsLoading.getValue() as Boolean? else null)
        contentVisible = !loading
    } else {
        loading = false
        contentVisible = false
    }
    // Mask 0x70 covers bits 0x40, 0x20 and 0x10, and all of them refresh the name. The narrower
    // mask 0x60 below also refreshes location, item count and description.
    val flagsLandmark: Long = 0x70L and dirtyFlags
    var hasDescription = false
    var landmarkName: String? = null
    var hasItems = false
    var noItems = false
    var itemsCountText: String? = null
    var landmarkLocation: String? = null
    if (flagsLandmark != 0L) {
        if ((dirtyFlags and 0x60L) != 0L) {
            var landmarkDescription: String? = null
            var itemsCount = 0
            if (landmark != null) {
                landmarkLocation = landmark.location
                itemsCount = landmark.itemsCount
                landmarkDescription = landmark.description
            }
            priceLabel.getResources().getQuantityString(R.plurals.tours_count, itemsCount, itemsCount)
            // itemsCount is both the plural selector and the format argument. With a null landmark
            // it stays 0.
            itemsCountText = priceLabel.getResources().getQuantityString(R.plurals.tours_count, itemsCount, itemsCount)
            noItems = itemsCount == 0
            hasItems = itemsCount != 0
            // True only for a non-null, non-empty description; for example, "" gives false.
            hasDescription = (landmarkDescription != null) and !(if (landmarkDescription != null) landmarkDescription.isEmpty() else false)
        }
        if (landmark != null) {
            landmarkName = landmark.name
        }
    }
    if (flagsLandmark != 0L) {
        ViewBindingAdapters.bindCollapsingTitle(appBar, landmarkName, hostActivity)
    }
    if ((dirtyFlags and 0x60L) != 0L) {
        ViewBindingAdapters.setVisible(description, hasDescription)
        // contentContainer is shown only when the count is 0. The list, rating label and price
        // label use hasItems, the opposite case.
        ViewBindingAdapters.setVisible(contentContainer, noItems)
        BindingAdapters.setText(mboundView1, landmarkLocation)
        ViewBindingAdapters.setVisible(photosList, hasItems)
        ViewBindingAdapters.setVisible(ratingLabel, hasItems)
        BindingAdapters.setText(reviewsCount, landmarkName)
        BindingAdapters.setText(priceLabel, itemsCountText)
        ViewBindingAdapters.setVisible(priceLabel, hasItems)
        BindingAdapters.setText(addressLabel, landmarkName)
    }
    if ((dirtyFlags and 0x40L) != 0L) {
        favoriteIcon.setOnClickListener(mCallback)
        // The rating is fixed at 5.0 and set only on a full rebind.
        RatingBarBindingAdapter.setRating(ratingBar, 5.0f)
    }
    if (flagsLoading != 0L) {
        // The same loading value drives the progress child and hides the content layout.
        mLayoutProgress.setLoading(loading)
        ViewBindingAdapters.setVisible(mboundView0, contentVisible)
    }
    // The children run last, after the values above have been passed to them.
    executeBindingsOn(viewModelHolder)
    executeBindingsOn(mLayoutProgress)
  }

  companion object {
    /**
     * Slot 0 includes progress_layout, whose binding sits in slot 15. Slot 6, the horizontal tag
     * scroll, includes item_filter_view in slot 14.
     */
    private val sIncludes: IncludedLayouts = IncludedLayouts(25).apply {
        setIncludes(0,
            arrayOf("progress_layout"),
            intArrayOf(15),
            intArrayOf(R.layout.progress_layout)
        )
        setIncludes(6,
            arrayOf("item_filter_view"),
            intArrayOf(14),
            intArrayOf(R.layout.item_filter_view)
        )
    }

    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      // These ids fill slots 16 to 24. Among them, slot 17 is an ImageView, slot 20 the Toolbar
      // and slot 24 the MapView passed to the base class.
      put(R.id.view_16, 16)
      put(R.id.view_17, 17)
      put(R.id.view_18, 18)
      put(R.id.view_19, 19)
      put(R.id.view_2, 20)
      put(R.id.view_21, 21)
      put(R.id.view_22, 22)
      put(R.id.view_23, 23)
      put(R.id.view_24, 24)
    }
  }
}
