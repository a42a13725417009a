/*
 * Binds a calendar dialog layout and routes its clicks back into this binding. The constructor
 * maps the view tree into an array, clears the view tags and creates three ClickListener objects
 * with ids 1 to 3 that call onClick. It then requests a rebind, which sets flag 0x2 so that
 * executeBindings attaches the listeners. onClick dispatches on the id: 1 dismisses the dialog, 2
 * clears the selection, and 3 writes a filter built from the selected days into the view model and
 * dismisses. Every branch does nothing while activity is null.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import callback.ClickHandler
import callback.ClickListener
import app.city.ui.ExploreCityViewModel
import dates.DateFormatter
import databinding.ViewDataBinding
import com.applandeo.materialcalendarview.CalendarView
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import com.nordator.app.R

public class CalendarDialogBinding private constructor(root: View, bindings: Array<Any?>) : CalendarBinding(null, root, bindings[3] as MaterialButton?, bindings[2] as TextView?, bindings[4] as CalendarView?), ClickHandler {
  /**
   * Starts at -1, with all bits set, until init calls requestRebind, which overwrites it with 0x2.
   */
  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mCancelButton: ImageButton

  @JvmField
  public val mCallback1: ClickListener

  @JvmField
  public val mCallback2: ClickListener

  @JvmField
  public val mCallback3: ClickListener

  /**
   * Maps six slots with no included layouts. Slots 4 and 5 are found through sViewsWithIds; slot 4
   * is the CalendarView passed to the base class.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds))

  init {
    button.setTag(null)
    titleView.setTag(null)
    (bindings[0] as LinearLayout).setTag(null)
    // Slot 1 is the cancel button; it gets listener id 1, which only dismisses.
    mCancelButton = bindings[1] as ImageButton
    mCancelButton.setTag(null)
    setRootTag(root)
    // listeners
    mCallback3 = ClickListener(this, 3)
    mCallback1 = ClickListener(this, 1)
    mCallback2 = ClickListener(this, 2)
    // Sets flag 0x2 so the first executeBindings pass attaches all three listeners.
    requestRebind()
  }

  public override fun onClick(arg0: View?, arg1: Int) {
    // Id 1 is cancel, 2 is the title view (clear) and 3 is the confirm button. Any other id falls
    // through and does nothing.
    if (arg1 != 1) {
      if (arg1 != 2) {
        if (arg1 == 3) {
          val activity = this.activity
          if (activity != null) {
            val filterState = (activity.lazyViewModel.value as ExploreCityViewModel).filterState
            // The first and last selected days become start and end, so a single selected day
            // gives equal dates, and none (after the clear) gives no dates. Each element is cast to Calendar.
            val startDate = (activity.binding.calendarView.selectedDates.firstOrNull() as Calendar?)?.let(DateFormatter::format)
            filterState.setValue(activity.buildFilter(startDate, (activity.binding.calendarView.selectedDates.lastOrNull() as Calendar?)?.let(DateFormatter::format)))
            // Dismissed only after filterState has been given the new filter.
            activity.dismiss()
          }
        }
      } else {
        val activity = this.activity
        if (activity != null) {
          // The event is logged before the selection is cleared.
          analytics.logEvent(activity.requireContext(), "Date Cleared", null)
          // Clearing resets the calendar and the days the sheet keeps for a turn. filterState keeps its value until a confirm.
          activity.binding.calendarView.clearSelectedDays()
          activity.arguments?.apply { remove("availableFrom"); remove("availableTo") }
        }
      }
    } else {
      val activity = this.activity
      if (activity != null) {
        activity.dismiss()
      }
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  public override fun invalidateAll() {
    requestRebind()
  }

  public override fun requestRebind() {
    synchronized(this) {
        // Assigns instead of ORing, so any other pending bits are replaced by the full-rebind bit.
        mDirtyFlags = 0x2L
    }
    super.requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
      // No observable fields are registered, so no outside change can mark this binding dirty.
      return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        // The snapshot and reset happen under one lock, so a rebind requested afterwards sets its
        // bit again and is handled on the next pass.
        mDirtyFlags = 0
    }
    if ((dirtyFlags and 0x2L) != 0L) {
        button.setOnClickListener(mCallback3)
        titleView.setOnClickListener(mCallback2)
        mCancelButton.setOnClickListener(mCallback1)
    }
  }

  companion object {
    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      put(R.id.view_4_154, 4)
      put(R.id.view_5_106, 5)
    }
  }
}
