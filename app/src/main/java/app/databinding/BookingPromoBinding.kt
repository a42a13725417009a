/*
 * Binds a card to its views: a presenter's progress value picks one of two string resources for
 * each of the title, rating and date views, and a click on the icon view copies a message text to
 * the clipboard. The secondary constructor maps the view tree into an array by slot, gives chosen
 * slots to the parent binding, and marks a full rebind. Data changes arrive through onFieldChange,
 * which sets a bit in mDirtyFlags and returns true. executeBindings later reads and clears those
 * bits under the lock and writes only the views whose bits are set.
 */
package app.databinding

import adapters.BindingAdapters
import analytics.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewDataBinding
import androidx.databinding.ObservableField
import callback.ClickHandler
import callback.ClickListener
import com.nordator.app.R
import androidx.core.content.ContextCompat as ContextCompatUtils

class BookingPromoBinding private constructor(view: View, objects: Array<Any?>) : FeedbackBinding(
    null, view, objects[4] as ImageView?, objects[3] as TextView?, objects[9] as TextView?,
    objects[2] as TextView?, objects[1] as TextView?
), ClickHandler {
    /**
     * Bit 0x1 is the progress field and bit 0x8 the full rebind; invalidateAll in init overwrites
     * the -1 start value with 0x8.
     */
    var mDirtyFlags: Long = -1
    val mCallback: ClickListener

    init {
        // views that are only looked up by id
        objects[7] as ConstraintLayout?
        objects[5] as ImageView?
        objects[8] as TextView?
        objects[6] as TextView?
        iconView.tag = null
        (objects[0] as ConstraintLayout).tag = null
        titleView.tag = null
        ratingView.tag = null
        dateView.tag = null
        setRootTag(view)
        // Assigned before invalidateAll, whose queued pass attaches this listener to the icon
        // view.
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings returns a 10-slot array of views; VIEW_INDEX_MAP fixes slots 5 to 9 for views
     * found by id.
     */
    constructor(view: View) : this(view,
        ViewDataBinding.mapBindings(view, 10, null, VIEW_INDEX_MAP)
    )

    override fun onClick(view: View?, callbackId: Int) {
        // Does nothing when no activity is set, so a click before binding is dropped.
        val activity = this.activity
        if (activity != null) {
            // The clip's label and text are both the header message text; if the clipboard service
            // is null, the copy is skipped but the toast and the analytics event still happen.
            val clipboard = ContextCompatUtils.getSystemService(activity.baseContext, ClipboardManager::class.java)
            val clip = ClipData.newPlainText(activity.binding.headerLayout.messageView.text, activity.binding.headerLayout.messageView.text)
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.promo_code_copied, Toast.LENGTH_SHORT).show()
            AnalyticsTracker.logEvent(activity, "booking_promocode_copied", null)
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copying and clearing inside the lock means a change flagged while this pass runs stays
        // set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val presenter = this.presenterHolder
        var titleText: String? = null
        var ratingText: String? = null
        var dateText: String? = null
        // 0xd covers bit 0x1 (progress changed) and 0x8 (full rebind), so the texts are recomputed
        // on either.
        if (dirtyFlags and 0xdL != 0L) {
            val presenterProgress = presenter?.progress
            // Registers the progress field as local field 0, so its later changes reach
            // onFieldChange.
            updateRegistration(0, presenterProgress)
            // A null presenter or progress unboxes to 0 and gives the low strings; progress 4
            // gives high, 3 gives low.
            val highProgress = ViewDataBinding.safeUnbox(presenterProgress?.get() as Int?) > 3
            dirtyFlags = dirtyFlags or if (highProgress) 672L else 336L
            dateText = dateView.resources.getString(if (highProgress) R.string.feedback_thanks_date_high else R.string.feedback_thanks_date_low)
            ratingText = ratingView.resources.getString(if (highProgress) R.string.feedback_thanks_rating_high else R.string.feedback_thanks_rating_low)
            titleText = titleView.resources.getString(if (highProgress) R.string.feedback_thanks_title_high else R.string.feedback_thanks_title_low)
        }
        // Bit 0x8 is set only by invalidateAll, so the listener is attached on a full rebind, not
        // on each progress change.
        if (dirtyFlags and 8L != 0L) {
            iconView.setOnClickListener(mCallback)
        }
        if (dirtyFlags and 0xdL != 0L) {
            BindingAdapters.setText(titleView, titleText)
            BindingAdapters.setText(ratingView, ratingText)
            BindingAdapters.setText(dateView, dateText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the registered progress field, is handled; other ids return false and
     * ask for no rebind.
     */
    override fun onFieldChange(localFieldId: Int, source: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangePresenterProgress(source as ObservableField<*>?, fieldId)
        }
        return false
    }

    private fun onChangePresenterProgress(presenterProgress: ObservableField<*>?, fieldId: Int): Boolean {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 lies inside 0xd, so the next executeBindings rewrites all three texts.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Views matched by id, each with its slot in the mapBindings array.
         */
        val VIEW_INDEX_MAP = SparseIntArray()
        init {
            VIEW_INDEX_MAP.put(R.id.icon_view, 5)
            VIEW_INDEX_MAP.put(R.id.title_view, 6)
            VIEW_INDEX_MAP.put(R.id.date_view, 7)
            VIEW_INDEX_MAP.put(R.id.rating_view, 8)
            VIEW_INDEX_MAP.put(R.id.value_view, 9)
        }
    }
}
